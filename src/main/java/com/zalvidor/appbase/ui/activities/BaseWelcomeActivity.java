/*
 * Shows a fixed welcome layout. Once a subclass calls initFinished, it posts a task on a Handler
 * that calls the subclass's enterApp 2.5 seconds later. A back press or destruction removes that
 * pending task, so enterApp does not fire after the user leaves. In debug mode it logs the
 * screen's pixel size, dpi and density when the window gains focus. The two compare methods let
 * subclasses check the current app version against the last version saved in the public shared
 * preferences.
 */
package com.zalvidor.appbase.ui.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.BaseConstant;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.UIHelper;

/**
 * 欢迎界面的基类，在界面停留一段时间后自动调用enterApp()进入应用
 */

public abstract class BaseWelcomeActivity extends BaseActivity implements BaseConstant {

	/** 停留时候，2500=2.5秒 */
	protected final int enterDuringTime = 2500;
	/** 软件全局类 */
	protected BaseApplication app;
	/** 配置存储 */
	protected SharedPreferences sharedPreferences;
	/** 用于停留的对象 */
	protected Handler handler;
	/** 用于停留的线程对象 */
	protected Runnable runnable;

	public BaseWelcomeActivity() {
		app = BaseApplication.getBaseAppContext();
		sharedPreferences = app.getPublicPreference();
		// The no-argument Handler binds to the looper of the constructing thread, which is the
		// main thread for an activity, so enterApp runs on the UI thread.
		handler = new Handler();
	}

	/**
	 * 固定方法：本类重写getContextViewId()方法，展示布局文件，无需调用。
	 */
	@Override
	public int getContextViewId() {
		return R.layout.activity_base_welcome;
	}

	/**
	 * 固定方法：本类重写initData()方法，初始化数据，无需调用。
	 */
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
	}

	/**
	 * 调试模式下，窗口获得焦点时输出屏幕的分辨率和密度信息
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {

		super.onWindowFocusChanged(hasFocus);
		// Only logs in debug mode and only on gaining focus, when the window has been laid out.
		if (app.isDebugMode() == true) { // 调试模式
			if (hasFocus) { // 所有UI对象都已经加载后
				int screenWidth = UIHelper.displayMetrics(this).widthPixels; // 屏幕分辨率宽
				int screenHeight = UIHelper.displayMetrics(this).heightPixels; // 屏幕分辨率高
				UIHelper.printDebugLog("screenPixSize: " + screenWidth + ", " + screenHeight);

				float xdpi = UIHelper.displayMetrics(this).xdpi; // 屏幕水平dpi
				float ydpi = UIHelper.displayMetrics(this).ydpi; // 屏幕垂直dpi
				UIHelper.printDebugLog("screenDpiXY: " + xdpi + ", " + ydpi);

				// 屏幕密度
				float density = UIHelper.displayMetrics(this).density;
				UIHelper.printDebugLog("density: " + density);

				// 屏幕密度DPI
				float densityDpi = UIHelper.displayMetrics(this).densityDpi;
				UIHelper.printDebugLog("densityDpi: " + densityDpi);

			}
		}
	}

	/**
	 * 让界面停留停留，主要用户初始化资源后
	 */
	protected void initFinished() {

		// 延时后进入应用
		runnable = new EnterRunnable();
		// With enterDuringTime at 2500, a call at time t runs enterApp at about t plus 2.5 s.
		// Calling this again replaces the runnable field, and only the latest runnable can be
		// removed later.
		handler.postDelayed(runnable, enterDuringTime);

	}

	/**
	 * 返回键按下的时候，取消进入应用的延时任务
	 */
	@Override
	public void onBackPressed() {

		// super runs first, then the pending task is removed so enterApp does not run after the
		// back press.
		super.onBackPressed(); // 返回的业务逻辑
		if (runnable != null) {
			handler.removeCallbacks(runnable); // 删除runnable对象
		}

	}

	/**
	 * 活动被销毁时，删除延时任务
	 **/
	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(runnable); // 删除runnable对象
	}

	/**
	 * 对比版本名是否一样，类似于对比版本号
	 */
	protected boolean compareVersionName() {
		String versionName = app.getAppVersionName();
		// true means the current name differs from the one saved under SPKEY_LASTVERSION_NAME;
		// this method only reads the preference and never writes it.
		String last_version_name = sharedPreferences.getString(SPKEY_LASTVERSION_NAME, "");
		if (last_version_name.equals(versionName))
			return false;
		return true;
	}

	/**
	 * 对比版本号是否一样
	 */
	protected boolean compareVersionCode() {
		int versionCode = app.getAppVersionCode();
		// A missing key reads as 0, so on a first run with version code 3 the method returns true.
		int last_version = sharedPreferences.getInt(SPKEY_LASTVERSION_CODE, 0);
		if (last_version == versionCode)
			return false;
		return true;
	}

	/**
	 * Inner runnable posted by initFinished; its run calls enterApp on the handler's thread.
	 */
	class EnterRunnable implements Runnable { // 停留线程对象

		@Override
		public void run() { // 停留结束后进入应用
			enterApp();
		}
	}

	/**
	 * 进入应用程序
	 * <p>在固定时间停留后，自动调用直接或间接进入APP
	 */
	public abstract void enterApp();

}
