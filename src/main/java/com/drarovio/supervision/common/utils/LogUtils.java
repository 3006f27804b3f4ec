/*
 * Logs under one tag and prints only when App.isDebug is true.
 */
package com.drarovio.supervision.common.utils;

import android.util.Log;

import com.drarovio.supervision.App;

/**
 * 日志，只在调试包输出
 */
public class LogUtils {

    private static final String TAG = "supervision";

    public static void e(String msg) {
        if (App.isDebug) {
            // String.valueOf turns a null message into "null" rather than passing null to Log.
            Log.e(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        if (App.isDebug) {
            Log.i(TAG, String.valueOf(msg));
        }
    }

    public static void d(String msg) {
        if (App.isDebug) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void v(String msg) {
        if (App.isDebug) {
            Log.v(TAG, String.valueOf(msg));
        }
    }
}
