/*
 * Stand-in for the Baidu map, location and search SDKs, which no registry here serves (a map
 * renderer, a location device and a search service): only what AddLightActivity calls.
 */
package com.baidu.mapapi.search.geocode;

import java.util.Locale;

/**
 * Answers a reverse geocode with an address made from the coordinates themselves.
 */
public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(ReverseGeoCodeOption option) {
        listener.onGetReverseGeoCodeResult(new ReverseGeoCodeResult(String.format(Locale.US, "%.6f,%.6f",
                option.location.latitude, option.location.longitude)));
    }

    public void destroy() {
        listener = null;
    }
}
