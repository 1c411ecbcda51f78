/*
 * Lifecycle callbacks shared by Activity and Fragment, so a screen can forward each of its own
 * callbacks to one delegate. Some are Activity-only and some Fragment-only, so an implementer may
 * see only part of them. It also has registerReceiver, which ties a network-error view to
 * connectivity broadcasts.
 */
package com.zalvidor.appbase.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 定义UI的基础功能的接口
 * 
 */
public interface Foundation {

	/**
	 * Log tag that implementers pass to the debug logger.
	 */
	final static String TAG = "Foundation";

	/**
	 * 当Fragment于Activity发生关联时
	 * 
	 * @param activity
	 */
	public void onAttach(Context activity);

	/**
	 * 创建Activity或者Fragment时调用
	 * 
	 * @param savedInstanceState
	 */
	public void onCreate(Bundle savedInstanceState);

	/**
	 * Fragment view creation; the shown implementation runs the founder's init steps here.
	 */
	public void onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState);

	/**
	 * Fragment可见状态发生变化时调用
	 * 
	 * @param hidden
	 */
	public void onHiddenChanged(boolean hidden);

	/**
	 * onStart方法在创建或者重新进入时都会调用
	 */
	public void onStart();

	/**
	 * onResume方法在创建或者重新进入时都会调用
	 */
	public void onResume();

	/**
	 * 当Activity或者Fragment的窗口焦点发生改变时，如进入页面加载完成、点击其他窗口
	 * 
	 * @param hasFocus
	 */
	public void onWindowFocusChanged(boolean hasFocus);

	public void onViewCreated(View view, Bundle savedInstanceState);

	/**
	 * 保存状态时调用，如横竖屏切换
	 * 
	 * @param outState
	 */
	public void onSaveInstanceState(Bundle outState);

	/**
	 * 用于停止动画或接触硬件资源，如相机
	 */
	public void onPause();

	/**
	 * 完全不可见时
	 */
	public void onStop();

	public void onDestroyView();

	/**
	 * 资源优化点，应该在此方法中释放资源，并且进行null校验
	 */
	public void onDestroy();

	public void onDetach();

	/**
	 * 注册接收网络状态变化的广播
	 */
	void registerReceiver(View netWorkErrorLayout);

}
