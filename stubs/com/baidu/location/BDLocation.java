/*
 * Stand-in for the Baidu map, location and search SDKs, which no registry here serves (a map
 * renderer, a location device and a search service): only what AddLightActivity calls.
 */
package com.baidu.location;

/**
 * One location fix.
 */
public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final float radius;

    public BDLocation(double latitude, double longitude, float radius) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return radius;
    }

    public String getAddrStr() {
        return latitude + "," + longitude;
    }
}
