/*
 * Drives the library's LocationManager against Robolectric's shadow of the system location
 * service. After startLbs, each simulated fix reaches the callback as an AMapLocation with the
 * same latitude, in order. After stopLbs no update listener stays registered, and a later fix adds
 * nothing.
 */
package com.zalvidor.appbase.location;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.os.Looper;
import android.os.SystemClock;
import com.amap.api.location.AMapLocation;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLocationManager;
import java.util.ArrayList;
import java.util.List;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LocationManagerTest {
    /**
     * Both the wall-clock time and the elapsed-realtime stamp are shifted by secondsLater, so the
     * fixes at 0, 120 and 240 s are strictly newer in turn. For example, 120 gives
     * elapsedRealtimeNanos = (now in ms + 120000) * 1000000.
     */
    private static Location fix(String provider, double lat, long secondsLater) {
        Location l = new Location(provider);
        l.setLatitude(lat);
        l.setLongitude(122.1);
        l.setTime(System.currentTimeMillis() + secondsLater * 1000);
        l.setElapsedRealtimeNanos((SystemClock.elapsedRealtime() + secondsLater * 1000) * 1000000L);
        return l;
    }

    @Test
    public void startLbsDeliversFixesUntilStopLbs() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Both location permissions are granted to the application before startLbs registers its
        // listeners.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowLocationManager system = shadowOf((android.location.LocationManager)
                activity.getSystemService(android.location.LocationManager.class));
        List<AMapLocation> got = new ArrayList<>();
        LocationManager lbs = new LocationManager(activity, got::add);
        lbs.startLbs();
        system.simulateLocation(fix(android.location.LocationManager.NETWORK_PROVIDER, 30.0, 0));
        system.simulateLocation(fix(android.location.LocationManager.GPS_PROVIDER, 29.9, 120));
        // The main looper is idled so that any callback queued on the main thread has run before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
        assertEquals(30.0, got.get(0).getLatitude(), 1e-9);
        assertEquals(29.9, got.get(1).getLatitude(), 1e-9);

        lbs.stopLbs();
        // The shadow reports no update listeners after stopLbs, so the fix at 240 s goes nowhere
        // and the count stays at 2.
        assertTrue(system.getLocationUpdateListeners().isEmpty());
        system.simulateLocation(fix(android.location.LocationManager.NETWORK_PROVIDER, 31.0, 240));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, got.size());
    }
}
