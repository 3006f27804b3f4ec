// Stand-in for the camera SDK's log helper (com.mobile.util.CLog): hands on to android's Log.
package com.mobile.util;

import android.util.Log;

public final class CLog {

    private CLog() {
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
