package com.zalvidor.appbase.utils;

import android.content.res.Resources;

public class DensityUtil {

	/**
	 * The status bar height in pixels, or 0 when the system defines none.
	 */
	public static int getStatusheight(Resources resources) {
		int id = resources.getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? resources.getDimensionPixelSize(id) : 0;
	}
}
