// Stand-in for the camera SDK's engine factory (com.mobile.netSDK.NetSDKEngineFactory).
package com.mobile.netSDK;

import android.net.Uri;

public final class NetSDKEngineFactory {

    private NetSDKEngineFactory() {
    }

    public static NetSDKEngine createNetSDKEngine(Uri uri) {
        return new NetSDKEngine(uri);
    }
}
