// Stand-in for MPAndroidChart 3.x's AxisBase: the axis settings the app sets, and its value formatter.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

public abstract class AxisBase {
    boolean enabled = true, drawAxisLine = true, drawGridLines = true, drawLabels = true;
    float[] gridDashedLine;
    Float axisMinimum;
    float granularity = 1f;
    private IAxisValueFormatter valueFormatter;

    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean enabled) { this.enabled = enabled; }
    public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
    public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
    public void setDrawLabels(boolean enabled) { drawLabels = enabled; }
    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashedLine = new float[] {lineLength, spaceLength, phase};
    }
    public void setAxisMinimum(float min) { axisMinimum = min; }
    public void setGranularity(float granularity) { this.granularity = granularity; }
    /**
     * Gives null until a formatter is set, while MPAndroidChart's returns a default formatter
     * instead.
     */
    public IAxisValueFormatter getValueFormatter() { return valueFormatter; }
    public void setValueFormatter(IAxisValueFormatter formatter) { valueFormatter = formatter; }
}
