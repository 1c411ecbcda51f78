// Stand-in for MPAndroidChart 3.x's Chart: a View that holds its data, axes, legend and settings (it draws nothing).
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;

public abstract class Chart<T extends ChartData<?>> extends View {
    private T data;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
    private final Legend legend = new Legend();
    String noDataText;
    int noDataTextColor;
    boolean touchEnabled = true, drawGridBackground, drawBorders;
    float phaseX = 1, phaseY = 1;

    Chart(Context context, AttributeSet attrs) { super(context, attrs); }

    public T getData() { return data; }
    public void setData(T data) { this.data = data; notifyDataSetChanged(); }
    public void clear() { data = null; invalidate(); }
    public boolean isEmpty() { return data == null || data.getEntryCount() == 0; }
    /**
     * Only redraws here; MPAndroidChart's also recomputes the axis ranges and offsets from the
     * data.
     */
    public void notifyDataSetChanged() { invalidate(); }
    public XAxis getXAxis() { return xAxis; }
    public YAxis getAxisLeft() { return axisLeft; }
    public YAxis getAxisRight() { return axisRight; }
    public Legend getLegend() { return legend; }
    public void setNoDataText(String text) { noDataText = text; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    /**
     * Only stored; no gestures are handled here, unlike MPAndroidChart.
     */
    public void setTouchEnabled(boolean enabled) { touchEnabled = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }
    public float getPhaseX() { return phaseX; }
    public float getPhaseY() { return phaseY; }

    /** Runs the phase from 0 to 1 over the duration, redrawing each frame (Linear is the only easing). */
    public void animateX(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, a -> { phaseX = (float) a.getAnimatedValue(); invalidate(); });
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        animate(durationMillis, a -> { phaseY = (float) a.getAnimatedValue(); invalidate(); });
    }

    private static void animate(int durationMillis, ValueAnimator.AnimatorUpdateListener listener) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(durationMillis);
        animator.addUpdateListener(listener);
        animator.start();
    }
}
