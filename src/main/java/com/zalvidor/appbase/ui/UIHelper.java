/*
 * Static UI helpers: debug-gated logging, one-at-a-time toasts, dialogs, click throttling,
 * activity launching and screen measurements. The last click time, the last back-press time, the
 * current toast and a TypedValue are static fields, so every caller shares them.
 */
package com.zalvidor.appbase.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.R;

/**
 * UI工具类
 * 
 */
public class UIHelper {

	/**
	 * One instance reused and overwritten by each getActionBarHeight call.
	 */
	private static TypedValue typedValue = new TypedValue();

	private static long lastClickTime;
	private static Toast mToast;
	private static long lastClickBackTime;

	/**
	 * 2秒内点两次退出
	 * 
	 */
	public static void doubleClickToExit(Activity activity) {
		// The first press always passes this test, because lastClickBackTime starts at 0. Example:
		// a press at 10000 ms shows the toast and records 10000; a press at 11500 ms differs by
		// 1500, which is not over 2000, so the app exits.
		if (System.currentTimeMillis() - lastClickBackTime > 2000) {
			UIHelper.showToastShort(activity, "再按一次退出");
			lastClickBackTime = System.currentTimeMillis();
		} else {
			// Reset so the next press after exit starts the two-step sequence again.
			lastClickBackTime = 0;
			BaseApplication.getBaseAppContext().exit();
		}
	}

	/**
	 * 打印调试信息
	 * 
	 * @param msg
	 */
	public static void printDebugLog(String msg) {
		printDebugLog(BaseConfig.CONF_APPKEY, msg);
	}

	/**
	 * 打印调试信息
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void printDebugLog(String tag, String msg) {
		// Debug output is written only when the application reports debug mode; printExceptionLog
		// always logs.
		if (BaseApplication.getBaseAppContext().isDebugMode()) {
			Log.d(tag, msg);
		}
	}

	/**
	 * 打印异常信息
	 * 
	 * @param msg
	 */
	public static void printExceptionLog(String msg) {
		printExceptionLog(BaseConfig.CONF_APPKEY, msg);
	}

	/**
	 * 打印异常信息
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void printExceptionLog(String tag, String msg) {
		Log.e(tag, msg);
	}

	/**
	 * 短消息提示
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToastShort(Context context, String msg) {

		// Cancels any toast still showing so a new message replaces it rather than queueing behind
		// it.
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
		mToast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		mToast.show();
	}

	/**
	 * 长消息提示
	 * 
	 * @param context
	 * @param msg
	 */
	public static void showToastLong(Context context, String msg) {
		if (mToast != null) {
			mToast.cancel();
			mToast = null;
		}
		mToast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
		mToast.show();
	}

	/**
	 * 展示简单提示对话框
	 * 
	 * @param activity
	 * @param title
	 * @param positive
	 * @param negative
	 * @param posText
	 * @param negText
	 * @param message
	 */
	public static void showSimpleDialog(Activity activity, String title,
			DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative,
			String posText, String negText, String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(title);
		// The negative button is added only when its text is non-empty, and the message only when
		// non-empty. The positive button is always added, with empty text if posText is null.
		if (!TextUtils.isEmpty(negText)) {
			builder.setNegativeButton(negText, negative);
		}
		builder.setPositiveButton(posText == null ? "" : posText, positive);
		if (!TextUtils.isEmpty(message)) {
			builder.setMessage(message);
		}
		builder.show();
	}
	
	/**
	 * 创建一个显示在底部的dialog
	 * @param activity
	 * @param view dialog上显示的组件，可以自定义
	 * @return
	 */
	public static Dialog createBottomDialog(Activity activity,View view){
		// The window width is set to match the parent and gravity to bottom, giving a full-width
		// sheet. The dialog is returned unshown; the caller must call show.
		Dialog dialog = new Dialog(activity, R.style.BottomDialog);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		window.setAttributes(lp);
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.AnimBottomShow);
		
		return dialog;
	}
	
	/**
	 * 判断控件是否双击
	 * @return
	 */
	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();
		// The timer is shared by all controls. A click under 500 ms after the last accepted one
		// returns true without updating it. Example: accepted at 1000, then 1400 returns true, and
		// 1600 returns false and records 1600.
		if (time - lastClickTime < 500) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	public static Intent startActivity(Activity activity,
			Class<? extends Activity> targetActivity) {
		return startActivity(activity, targetActivity, null);
	}

	/**
	 * Activity跳转
	 * 
	 * @param activity
	 * @param targetActivity
	 * @param bundle
	 */
	public static Intent startActivity(Activity activity,
			Class<? extends Activity> targetActivity, Bundle bundle) {
		Intent intent = new Intent(activity, targetActivity);
		if (bundle != null) {
			// putExtras merges the bundle's keys into the intent, unlike startActivityForResult,
			// which nests the bundle.
			intent.putExtras(bundle);
		}
		activity.startActivity(intent);
		return intent;
	}

	public static Intent startActivityForResult(Activity activity,
			Class<? extends Activity> targetActivity, int requestCode) {
		return startActivityForResult(activity, targetActivity, null, null,
				requestCode);
	}

	/**
	 * 有提供回传值的Activity跳转
	 * 
	 * @param activity
	 * @param targetActivity
	 * @param requestCode
	 */
	public static Intent startActivityForResult(Activity activity,
			Class<? extends Activity> targetActivity, String extraName,
			Bundle bundle, int requestCode) {
		Intent intent = new Intent(activity, targetActivity);
		// The bundle is stored as one nested extra under extraName, and only when both are
		// non-null; otherwise no extra is added.
		if (extraName != null && bundle != null) {
			intent.putExtra(extraName, bundle);
		}
		activity.startActivityForResult(intent, requestCode);
		return intent;
	}

	/**
	 * 获取手机屏幕属性
	 * 
	 * @param context
	 * @return
	 */
	public static DisplayMetrics displayMetrics(Context context) {
		return context.getResources().getDisplayMetrics();
	}

	/**
	 * 获取ActionBar高度
	 * 
	 * @param context
	 * @return
	 */
	public static int getActionBarHeight(Context context) {
		// Resolves the theme's action bar size attribute, then converts its packed dimension to
		// pixels using the screen's display metrics.
		context.getTheme().resolveAttribute(android.R.attr.actionBarSize,
				typedValue, true);
		return TypedValue.complexToDimensionPixelSize(typedValue.data,
				displayMetrics(context));
	}

	/**
	 * 获取状态栏高度
	 * 
	 * @return
	 */
	public static int getStatusBarHeight(Activity activity) {

		Rect rectangle = new Rect();
		activity.getWindow().getDecorView()
				.getWindowVisibleDisplayFrame(rectangle);
		// The top edge of the decor view's visible frame is taken as the status bar height.
		return rectangle.top;
	}

}
