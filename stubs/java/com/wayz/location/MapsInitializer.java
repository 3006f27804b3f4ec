// Stand-in for the wayz location SDK (a device service, not rebuilt): keeps the privacy consent.
package com.wayz.location;

import android.content.Context;

public final class MapsInitializer {

    static boolean privacyShown;
    static boolean privacyAgreed;

    private MapsInitializer() {
    }

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShown = isContains;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgreed = isAgree;
    }
}
