// Stand-in for MPAndroidChart 3.x's XAxis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /**
     * Holds only two of MPAndroidChart's five positions.
     */
    public enum XAxisPosition { TOP, BOTTOM }

    private XAxisPosition position = XAxisPosition.TOP;
    boolean avoidFirstLastClipping;
    float labelRotationAngle;

    public XAxisPosition getPosition() { return position; }
    public void setPosition(XAxisPosition position) { this.position = position; }
    public void setAvoidFirstLastClipping(boolean enabled) { avoidFirstLastClipping = enabled; }
    public void setLabelRotationAngle(float angle) { labelRotationAngle = angle; }
}
