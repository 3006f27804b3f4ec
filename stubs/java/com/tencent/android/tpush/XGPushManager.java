// Stand-in for the Tencent push SDK (a vendor service, not rebuilt). No push service is reached:
// registering gives this installation a token of its own (made once and kept in the app's
// preferences) and reports it on the main thread, as the SDK does after registering.
package com.tencent.android.tpush;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public final class XGPushManager {

    private XGPushManager() {
    }

    public static void registerPush(Context context, XGIOperateCallback callback) {
        SharedPreferences sp = context.getApplicationContext().getSharedPreferences("xg_push", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("token", token).apply();
        }
        final String result = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result, 0));
    }
}
