// Stand-in for MPAndroidChart 3.x's Easing: the one easing option the app names.
package com.github.mikephil.charting.animation;

public class Easing {
    public enum EasingOption { Linear }
}
