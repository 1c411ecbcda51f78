// Stand-in for the Baidu map SDK: a polyline overlay.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public final class Polyline extends Overlay {
    private final List<LatLng> points;
    private final int color;
    private boolean dottedLine;

    Polyline(List<LatLng> points, Bundle extraInfo, int color) {
        this.points = points;
        this.extraInfo = extraInfo;
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /**
     * Only recorded here; the Baidu SDK redraws the line dashed.
     */
    public void setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }
}
