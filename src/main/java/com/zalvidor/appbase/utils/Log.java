/*
 * Logs errors and warnings under one shared tag; e(Throwable) logs the stack trace with an empty
 * message.
 */
package com.zalvidor.appbase.utils;

/**
 * android.util.Log under one tag.
 */
public class Log {

	private static final String TAG = "appbase";

	public static void e(Throwable e) {
		android.util.Log.e(TAG, "", e);
	}

	public static void e(String msg) {
		android.util.Log.e(TAG, msg);
	}

	public static void w(String msg) {
		android.util.Log.w(TAG, msg);
	}
}
