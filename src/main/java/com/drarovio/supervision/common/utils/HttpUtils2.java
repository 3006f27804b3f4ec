/*
 * Runs asynchronous GET requests through one shared OkHttp client and hands the outcome to an OkGo
 * StringCallback on the Android main thread. The URL is parsed and any parameters are appended as
 * a query string, and then the call is enqueued. OkHttp's worker thread reads the body, and a
 * main-looper Handler then calls onSuccess or onError, so callbacks may touch views directly.
 */
package com.drarovio.supervision.common.utils;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * 基础数据的 GET 请求（OkHttp），结果在主线程交给 OkGo 形式的 StringCallback
 */
public class HttpUtils2 {

    /**
     * Shared by every request so that connections are pooled. Connecting and reading each give up
     * after 30 seconds, and a timeout arrives as onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper so that callback methods run on the UI thread instead of OkHttp's
     * thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void get(String url, StringCallback callback) {
        get(url, null, callback);
    }

    public static void get(String url, HashMap<String, String> params, StringCallback callback) {
        // An unparseable URL, such as one without an http or https scheme, is logged, and the
        // method returns before any request is made.
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            LogUtils.e("bad url: " + url);
            return;
        }
        HttpUrl.Builder builder = httpUrl.newBuilder();
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                // addQueryParameter percent-encodes keys and values, so callers pass raw text;
                // parameter order follows the HashMap's iteration.
                builder.addQueryParameter(entry.getKey(), entry.getValue());
            }
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e(url + " " + e);
                // Network errors and timeouts reach the caller as onError with a null body.
                mainHandler.post(() -> callback.onError(new Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                // The body is read here on the OkHttp thread because it can be consumed only once
                // and not after close. An absent body becomes an empty string.
                String body = response.body() == null ? "" : response.body().string();
                boolean ok = response.isSuccessful();
                // Body and status were copied into locals first, so the posted lambda never
                // touches the closed response.
                response.close();
                // Any non-2xx status still goes to onError, carrying the server's body text.
                mainHandler.post(() -> {
                    if (ok) {
                        callback.onSuccess(new Response<>(body));
                    } else {
                        callback.onError(new Response<>(body));
                    }
                });
            }
        });
    }
}
