// Stand-in for the Baidu map SDK: a polyline overlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private boolean dottedLine;

    Polyline(List<LatLng> points, Bundle extraInfo) {
        this.points = points;
        this.extraInfo = extraInfo;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }
}
