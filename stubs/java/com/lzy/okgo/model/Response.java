// Stand-in for OkGo's response type (OkGo is not served): holds the body of a finished request.
package com.lzy.okgo.model;

public class Response<T> {

    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
