/*
 * Fetches a one-off device location through the Wayz location client and caches its address,
 * latitude and longitude in shared preferences through SPUtils. startLocation configures and
 * starts a client whose callbacks save the fix and then release the client via stopLocation. The
 * getters read the cached values back at any later time, whether or not a client is running.
 */
package com.drarovio.supervision.common.utils;

import android.content.Context;

import com.wayz.location.WzException;
import com.wayz.location.WzLocation;
import com.wayz.location.WzLocationClient;
import com.wayz.location.WzLocationClientOption;
import com.wayz.location.WzLocationListener;
import com.wayz.location.WzLocationMode;

/**
 * 定位工具类
 */
public class LocationUtils {

    private final Context mContext;
    /**
     * Holds the running client between startLocation and stopLocation; null whenever no request is
     * active.
     */
    private WzLocationClient client;

    public LocationUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 开始定位
     */
    public void startLocation() {
        WzLocationClientOption option = new WzLocationClientOption();
        option.setInterval(5000);
        option.setNeedPosition(true);
        option.setLocationMode(WzLocationMode.HIGHT_ACCURACY);
        // Every call stops an earlier client that is still running and builds a new one. Both
        // callbacks stop it, so each start yields at most one cached fix, and the 5000 ms interval
        // never repeats.
        stopLocation();
        client = new WzLocationClient(mContext, option);
        client.startLocation(new WzLocationListener() {
            @Override
            public void onLocationReceived(WzLocation location) {
                LogUtils.e(JsonUtils.toString(location));
                String address = location.getAddress();
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                // Coordinates are stored as text, e.g. latitude 30.25 is saved as "30.25", which
                // matches the String getters below.
                keepLocation(address, String.valueOf(latitude), String.valueOf(longitude));
                stopLocation();
            }

            @Override
            public void onLocationError(WzException e) {
                LogUtils.e(e.getErrorCode() + e.getErrorMessage());
                stopLocation();
            }
        });
    }

    /**
     * The null check makes repeated calls harmless, since startLocation and both callbacks invoke
     * this; clearing the field after onDestroy keeps a destroyed client from being stopped a
     * second time.
     */
    private void stopLocation() {
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
            client = null;
        }
    }

    /**
     * 缓存定位信息
     *
     * @param address
     * @param latitude
     * @param longitude
     */
    public void keepLocation(String address, String latitude, String longitude) {
        SPUtils.put(mContext, "address", address);
        SPUtils.put(mContext, "latitude", latitude);
        SPUtils.put(mContext, "longitude", longitude);
    }

    public String getAddress() {
        // Returns an empty string when no fix has been cached yet.
        return (String) SPUtils.get(mContext, "address", "");
    }

    public String getLatitude() {
        return (String) SPUtils.get(mContext, "latitude", "");

    }

    public String getLongitude() {
        return (String) SPUtils.get(mContext, "longitude", "");
    }
}
