// Stand-in for the video SDK (a device-side player, not rebuilt). initSDK only records it. A camera
// is named by its address on the video platform (the backend gives it; on this machine the backend
// stand-in answers it): GET on that address answers the device's state, {"data": {"online": 1|0}}.
// getOnline asks for the state of each camera on a thread of its own and answers on the main
// thread (-1 when the platform cannot be reached); startLive / startPlayback open the SDK's
// player (PlayerDialog). No video is decoded.
package com.yuchf.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class PlayUtils {

    private static final int TIMEOUT = 5000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static boolean initialized;

    public interface OnlineCallback {
        /** online[i]: 1 online, 0 offline, -1 unknown (platform not reached), for the i-th address asked. */
        void onOnline(int[] online);
    }

    private PlayUtils() {
    }

    public static void initSDK() {
        initialized = true;
    }

    public static void getOnline(List<String> addresses, OnlineCallback callback) {
        List<String> asked = new ArrayList<>(addresses);
        Thread thread = new Thread(() -> {
            int[] online = new int[asked.size()];
            for (int i = 0; i < online.length; i++) {
                online[i] = deviceState(asked.get(i));
            }
            MAIN.post(() -> callback.onOnline(online));
        }, "vms-online");
        thread.setDaemon(true);
        thread.start();
    }

    public static void startLive(Context context, String address, String title) {
        new PlayerDialog(context, address, title, false).show();
    }

    public static void startPlayback(Context context, String address, String title) {
        new PlayerDialog(context, address, title, true).show();
    }

    /** The platform's state of the device at the address: 1 online, 0 offline, -1 platform not reachable. */
    static int deviceState(String address) {
        if (address == null || address.isEmpty()) {
            return -1;
        }
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
            c.setConnectTimeout(TIMEOUT);
            c.setReadTimeout(TIMEOUT);
            try (InputStream in = c.getInputStream()) {
                JSONObject answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                JSONObject data = answer.optJSONObject("data");
                return data != null && data.optInt("online") == 1 ? 1 : 0;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return -1;
        }
    }
}
