/*
 * Stand-in for the Baidu map, location and search SDKs, which no registry here serves (a map
 * renderer, a location device and a search service): only what AddLightActivity calls.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {
    private final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
    }
}
