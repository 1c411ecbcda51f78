package com.zalvidor.appbase.utils;

import android.graphics.Color;

public class ABColorUtil {

	/**
	 * Darkens each of red, green and blue by 10 percent; alpha is kept.
	 */
	public static int colorBurn(int color) {
		return Color.argb(Color.alpha(color), Color.red(color) * 9 / 10,
				Color.green(color) * 9 / 10, Color.blue(color) * 9 / 10);
	}
}
