// Stand-in for the Baidu map SDK: a polygon overlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polygon extends Overlay {
    private final List<LatLng> points;

    Polygon(List<LatLng> points, Bundle extraInfo) {
        this.points = points;
        this.extraInfo = extraInfo;
    }

    public List<LatLng> getPoints() {
        return points;
    }
}
