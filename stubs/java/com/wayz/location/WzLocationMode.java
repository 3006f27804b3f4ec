// Stand-in for the wayz location SDK: the accuracy modes.
package com.wayz.location;

public enum WzLocationMode {
    HIGHT_ACCURACY, BATTERY_SAVING, DEVICE_SENSORS
}
