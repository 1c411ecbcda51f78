// Stand-in for MPAndroidChart 3.x's LineDataSet.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    int circleColor, fillColor;
    float lineWidth, circleRadius, highlightLineWidth;
    boolean drawCircleHole = true, drawFilled;
    float[] dashedHighlightLine;

    public LineDataSet(List<Entry> values, String label) { super(values, label); }

    public void setCircleColor(int color) { circleColor = color; }
    /**
     * Kept as given, unlike MPAndroidChart, which clamps the width to 0.2–10 and converts it from
     * dp to pixels.
     */
    public void setLineWidth(float width) { lineWidth = width; }
    public void setCircleRadius(float radius) { circleRadius = radius; }
    public void setDrawCircleHole(boolean enabled) { drawCircleHole = enabled; }
    public void enableDashedHighlightLine(float lineLength, float spaceLength, float phase) {
        dashedHighlightLine = new float[] {lineLength, spaceLength, phase};
    }
    public void setHighlightLineWidth(float width) { highlightLineWidth = width; }
    public void setDrawFilled(boolean filled) { drawFilled = filled; }
    public void setFillColor(int color) { fillColor = color; }
}
