/*
 * Builds xUtils requests with shared timeouts and UTF-8, sends them, and passes each outcome to
 * one HttpCallback. get, post and uploadFile each start from newParams, add the map entries as
 * text, log the call and hand a ResultCallback to x.http(). ResultCallback passes the raw body to
 * onSuccess, or maps the error to a message for onFail. A cancelled request reports nothing.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * 网络请求（xUtils）。回调在主线程执行：onSuccess 收到服务器返回的原文，由调用方自己解析；
 * 网络或服务器错误时 onFail 收到提示文字。参数值按文本发送，值为 null 的参数不发送；token 由调用方自己放入。
 */
public class HttpUtils {

    /**
     * 30 seconds, applied to both connecting and reading.
     */
    private static final int TIMEOUT = 30 * 1000;
    private final Context mContext;

    public HttpUtils(Context context) {
        this.mContext = context;
    }

    public interface HttpCallback {
        void onSuccess(String body);

        void onFail(String message);
    }

    /**
     * 上传的文件
     */
    public static class UploadInfo {
        /**
         * The form field name the file is sent under.
         */
        private final String key;
        private final File file;

        public UploadInfo(String key, File file) {
            this.key = key;
            this.file = file;
        }
    }

    public void get(String url, HttpCallback callback) {
        get(url, null, callback);
    }

    public void get(String url, Map<String, Object> params, HttpCallback callback) {
        RequestParams requestParams = newParams(url);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    // Values are turned into text with String.valueOf, so 3 is sent as "3" and
                    // true as "true". Null values are skipped rather than sent as "null".
                    requestParams.addQueryStringParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
        // The log prints the whole map, including null entries that were not sent.
        LogUtils.d("GET " + url + " " + params);
        x.http().get(requestParams, new ResultCallback(callback));
    }

    public void post(String url, Map<String, Object> params, HttpCallback callback) {
        RequestParams requestParams = newParams(url);
        addBody(requestParams, params);
        LogUtils.d("POST " + url + " " + params);
        x.http().post(requestParams, new ResultCallback(callback));
    }

    /**
     * @param multipart 以 multipart/form-data 发送
     */
    public void uploadFile(String url, Map<String, Object> params, List<UploadInfo> files, boolean multipart, HttpCallback callback) {
        RequestParams requestParams = newParams(url);
        requestParams.setMultipart(multipart);
        addBody(requestParams, params);
        if (files != null) {
            for (UploadInfo info : files) {
                // Files are added after the text fields, as one body parameter per UploadInfo
                // under its key.
                requestParams.addBodyParameter(info.key, info.file);
            }
        }
        LogUtils.d("UPLOAD " + url + " " + params);
        x.http().post(requestParams, new ResultCallback(callback));
    }

    private RequestParams newParams(String url) {
        RequestParams requestParams = new RequestParams(url);
        requestParams.setConnectTimeout(TIMEOUT);
        requestParams.setReadTimeout(TIMEOUT);
        requestParams.setCharset("UTF-8");
        return requestParams;
    }

    private void addBody(RequestParams requestParams, Map<String, Object> params) {
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    requestParams.addBodyParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
        }
    }

    private static class ResultCallback implements Callback.CommonCallback<String> {
        private final HttpCallback callback;

        ResultCallback(HttpCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(String result) {
            LogUtils.d(result);
            callback.onSuccess(result);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            LogUtils.e(String.valueOf(ex));
            // Rethrowing keeps a bug in the caller's onSuccess from being reported back to it
            // through onFail as a network failure.
            if (isOnCallback) {
                // 异常出自 onSuccess 里调用方的代码，不是网络错误
                throw new RuntimeException(ex);
            }
            // An HTTP status error carries its code, so a 500 response gives "服务器异常(500)". Every
            // other error, such as a timeout, gives the network message.
            if (ex instanceof HttpException) {
                callback.onFail("服务器异常(" + ((HttpException) ex).getCode() + ")");
            } else {
                callback.onFail("网络连接失败，请检查网络");
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
