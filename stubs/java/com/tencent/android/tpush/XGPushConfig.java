// Stand-in for the Tencent push SDK (a vendor service, not rebuilt): keeps the debug flag only.
package com.tencent.android.tpush;

import android.content.Context;

public final class XGPushConfig {

    static boolean debug;

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }
}
