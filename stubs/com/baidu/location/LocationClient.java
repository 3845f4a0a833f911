/*
 * Stand-in for the Baidu map, location and search SDKs, which no registry here serves (a map
 * renderer, a location device and a search service): only what AddLightActivity calls.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * After start(), tells its listeners the device's last known location from Android's
 * LocationManager, on the main thread, as the SDK does.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        started = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (started && location != null) {
                        for (BDLocationListener listener : listeners) {
                            listener.onReceiveLocation(new BDLocation(location.getLatitude(), location.getLongitude(), location.getAccuracy()));
                        }
                        return;
                    }
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
