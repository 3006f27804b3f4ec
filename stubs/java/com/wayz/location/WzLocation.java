// Stand-in for the wayz location SDK: one location fix.
package com.wayz.location;

public class WzLocation {

    private final String address;
    private final double latitude;
    private final double longitude;

    WzLocation(String address, double latitude, double longitude) {
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
