// Stand-in for the old AMap SDK's AMapLocation: a fix from the device's own location service.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    public AMapLocation(Location location) { super(location); }
}
