// Stand-in for MPAndroidChart 3.x's ViewPortHandler: only a type in IValueFormatter's signature.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
