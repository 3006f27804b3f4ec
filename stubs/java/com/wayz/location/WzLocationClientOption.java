// Stand-in for the wayz location SDK: the options of a location client.
package com.wayz.location;

public class WzLocationClientOption {

    long interval;
    boolean needPosition;
    WzLocationMode locationMode = WzLocationMode.HIGHT_ACCURACY;

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setNeedPosition(boolean needPosition) {
        this.needPosition = needPosition;
    }

    public void setLocationMode(WzLocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
