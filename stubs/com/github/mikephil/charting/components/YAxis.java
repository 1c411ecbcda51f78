// Stand-in for MPAndroidChart 3.x's YAxis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    boolean drawZeroLine;

    public void setDrawZeroLine(boolean enabled) { drawZeroLine = enabled; }
}
