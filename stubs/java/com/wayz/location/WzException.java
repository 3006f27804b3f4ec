// Stand-in for the wayz location SDK: a failed location request.
package com.wayz.location;

public class WzException extends Exception {

    private final int errorCode;

    WzException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return getMessage();
    }
}
