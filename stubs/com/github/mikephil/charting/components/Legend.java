// Stand-in for MPAndroidChart 3.x's Legend: the settings the app sets, with the enum values it names.
package com.github.mikephil.charting.components;

public class Legend {
    public enum LegendForm { LINE }
    public enum LegendVerticalAlignment { BOTTOM }
    public enum LegendHorizontalAlignment { LEFT }
    public enum LegendOrientation { HORIZONTAL }

    LegendForm form;
    float textSize;
    LegendVerticalAlignment verticalAlignment;
    LegendHorizontalAlignment horizontalAlignment;
    LegendOrientation orientation;
    boolean drawInside;

    public void setForm(LegendForm form) { this.form = form; }
    /**
     * Stores the size as given, unlike MPAndroidChart, which clamps it to 6–24 and converts it
     * from dp to pixels.
     */
    public void setTextSize(float size) { textSize = size; }
    public void setVerticalAlignment(LegendVerticalAlignment alignment) { verticalAlignment = alignment; }
    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { horizontalAlignment = alignment; }
    public void setOrientation(LegendOrientation orientation) { this.orientation = orientation; }
    public void setDrawInside(boolean enabled) { drawInside = enabled; }
}
