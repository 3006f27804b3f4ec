// Stand-in for the video SDK (a device-side player, not rebuilt): initialising only records it.
package com.yuchf.camera;

public final class PlayUtils {

    private static boolean initialized;

    private PlayUtils() {
    }

    public static void initSDK() {
        initialized = true;
    }
}
