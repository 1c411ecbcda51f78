/*
 * Stores one string under key in the app's default shared preferences, using the base
 * application's context and writing asynchronously through apply.
 */
package com.zalvidor.appbase.utils;

import android.preference.PreferenceManager;

import com.zalvidor.appbase.BaseApplication;

/**
 * The app's default shared preferences.
 */
public class SPUtils {

	public static void put(String key, String value) {
		PreferenceManager.getDefaultSharedPreferences(BaseApplication.getBaseAppContext())
				.edit().putString(key, value).apply();
	}
}
