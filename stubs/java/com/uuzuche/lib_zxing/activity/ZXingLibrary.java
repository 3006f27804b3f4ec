// Stand-in for the lib_zxing QR scanner library (not served): it keeps the screen density that
// the real library reads for its capture view.
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public final class ZXingLibrary {

    static float density;

    private ZXingLibrary() {
    }

    public static void initDisplayOpinion(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }
}
