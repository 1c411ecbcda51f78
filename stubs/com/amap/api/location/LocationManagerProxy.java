// Stand-in for the old AMap SDK's LocationManagerProxy, over the device's own android.location.LocationManager:
// each fix reaches the listener on the main thread as it comes.
package com.amap.api.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager manager;
    private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<>();
    private boolean gpsEnable;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static LocationManagerProxy getInstance(Context context) { return new LocationManagerProxy(context); }

    public void setGpsEnable(boolean enable) { gpsEnable = enable; }

    /** provider "lbs" is the network provider; with GPS enabled the GPS provider reports too. */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        removeUpdates(listener);
        LocationListener relay = location -> listener.onLocationChanged(new AMapLocation(location));
        listeners.put(listener, relay);
        String wanted = "lbs".equals(provider) ? LocationManager.NETWORK_PROVIDER : provider;
        for (String p : manager.getAllProviders()) {
            if (p.equals(wanted) || gpsEnable && p.equals(LocationManager.GPS_PROVIDER)) {
                manager.requestLocationUpdates(p, minTime, minDistance, relay, Looper.getMainLooper());
            }
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener relay = listeners.remove(listener);
        if (relay != null) manager.removeUpdates(relay);
    }

    public void destroy() {
        for (LocationListener relay : listeners.values()) manager.removeUpdates(relay);
        listeners.clear();
    }
}
