// Stand-in for the wayz location SDK (a device service, not rebuilt). It reports the last location
// that android's LocationManager knows (GPS, then network, then passive provider), with the address
// from android's Geocoder when one is available, or an error when no provider knows a location.
// Results are delivered on the main thread while the client is started.
package com.wayz.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class WzLocationClient {

    private static final int ERROR_NO_LOCATION = 1;
    private static final int ERROR_NO_PERMISSION = 2;

    private final Context context;
    private final WzLocationClientOption option;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private WzLocationListener listener;

    public WzLocationClient(Context context, WzLocationClientOption option) {
        this.context = context.getApplicationContext();
        this.option = option;
    }

    public void startLocation(WzLocationListener locationListener) {
        this.listener = locationListener;
        handler.post(this::report);
    }

    public void stopLocation() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    public void onDestroy() {
        stopLocation();
    }

    private void report() {
        WzLocationListener current = listener;
        if (current == null) {
            return;
        }
        Location location;
        try {
            location = lastKnownLocation();
        } catch (SecurityException e) {
            current.onLocationError(new WzException(ERROR_NO_PERMISSION, "没有定位权限"));
            return;
        }
        if (location == null) {
            current.onLocationError(new WzException(ERROR_NO_LOCATION, "无法获取位置"));
            return;
        }
        current.onLocationReceived(new WzLocation(addressOf(location), location.getLatitude(), location.getLongitude()));
        if (listener != null && option.interval > 0) {
            handler.postDelayed(this::report, option.interval);
        }
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER};
        for (String provider : providers) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null) {
                return location;
            }
        }
        return null;
    }

    private String addressOf(Location location) {
        if (!Geocoder.isPresent()) {
            return "";
        }
        try {
            List<Address> list = new Geocoder(context, Locale.CHINA).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (list == null || list.isEmpty()) {
                return "";
            }
            Address address = list.get(0);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                builder.append(address.getAddressLine(i));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
