package com.zalvidor.appbase.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Usage statistics through MobclickAgent. No app key is configured (no UMENG_APPKEY meta-data and
 * no startWithConfigure), so the agent builds no report and sends nothing.
 */
public class UmengUtils {

	/**
	 * Keeps crash reports out of the agent, so the app's own CrashHandler handles crashes.
	 */
	public static void initUmeng() {
		MobclickAgent.setCatchUncaughtExceptions(false);
	}

	public static void onResumeToActivity(Context context) {
		MobclickAgent.onResume(context);
	}

	public static void onPauseToActivity(Context context) {
		MobclickAgent.onPause(context);
	}

	/**
	 * A fragment counts as a page named after its host; context may be null.
	 */
	public static void onResumeToFragment(Context context) {
		if (context != null) {
			MobclickAgent.onPageStart(context.getClass().getSimpleName());
		}
	}

	public static void onPauseToFragment(Context context) {
		if (context != null) {
			MobclickAgent.onPageEnd(context.getClass().getSimpleName());
		}
	}
}
