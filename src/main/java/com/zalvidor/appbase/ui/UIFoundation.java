/*
 * Delegate that an Activity or Fragment, the UIFounder, forwards its lifecycle calls to. Each call
 * writes a debug line prefixed with the founder's class name. Activities run initActionBar,
 * initViews and initData in onCreate, while other founders run them in onCreateView. resetData is
 * triggered on window focus, 200 ms after view creation, when connectivity is lost, and when the
 * error layout is clicked. The network receiver created in registerReceiver is unregistered in
 * onDestroy.
 */
package com.zalvidor.appbase.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvidor.appbase.utils.NetUtils;

public class UIFoundation implements Foundation {

	private UIFounder uiFounder;
	/**
	 * Cached once so every log line names the concrete founder class.
	 */
	private String className;

	public UIFoundation(UIFounder uiFounder) {
		this.uiFounder = uiFounder;
		this.className = uiFounder.getClass().getSimpleName();
	}

	@Override
	public void onAttach(Context activity) {
		UIHelper.printDebugLog(TAG,
				className + ".onAttach: activity is "
						+ activity.getClass().getSimpleName());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Only Activities initialise here; Fragments have no view yet and wait for onCreateView.
		if (uiFounder instanceof Activity) {
			uiFounder.initActionBar();
			uiFounder.initViews(savedInstanceState);
			uiFounder.initData(savedInstanceState);
		}
		UIHelper.printDebugLog(TAG, className + ".onCreate");
	}

	@Override
	public void onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		uiFounder.initActionBar();
		uiFounder.initViews(savedInstanceState);
		uiFounder.initData(savedInstanceState);
		UIHelper.printDebugLog(TAG, className + ".onCreateView");
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		// Re-applies the action bar when a hidden Fragment is shown again.
		if (!hidden) {
			uiFounder.initActionBar();
		}
		UIHelper.printDebugLog(TAG, className + ".onHiddenChanged: hidden is "
				+ hidden);
	}

	@Override
	public void onStart() {
		UIHelper.printDebugLog(TAG, className + ".onStart");
	}

	@Override
	public void onResume() {
		UIHelper.printDebugLog(TAG, className + ".onResume");
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		if (hasFocus) {
			uiFounder.resetData();
		}
		UIHelper.printDebugLog(TAG, className
				+ ".onWindowFocusChanged: hasFocus is " + hasFocus);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// resetData is posted to the view's queue and runs 200 ms later, not inside onViewCreated.
		view.postDelayed(new Runnable() {

			@Override
			public void run() {
				uiFounder.resetData();
			}
		}, 200L);
		UIHelper.printDebugLog(TAG, className + ".onViewCreated");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		UIHelper.printDebugLog(TAG, className + ".onSaveInstanceState");
	}

	@Override
	public void onPause() {
		UIHelper.printDebugLog(TAG, className + ".onPause");
	}

	@Override
	public void onStop() {
		UIHelper.printDebugLog(TAG, className + ".onStop");
	}

	@Override
	public void onDestroyView() {
		UIHelper.printDebugLog(TAG, className + ".onDestroyView");
	}

	@Override
	public void onDestroy() {
		UIHelper.printDebugLog(TAG, className + ".onDestroy");
		// Unregisters only when registerReceiver has run and an Activity is still reachable.
		if (getActivity() != null && networkReceiver != null) {
			getActivity().unregisterReceiver(networkReceiver);
		}
	}

	@Override
	public void onDetach() {
		UIHelper.printDebugLog(TAG, className + ".onDetach");
	}

	/**
	 * 当前是Activity直接返回此实例，如果是Fragment返回包含它的Activity实例
	 * 
	 * @return
	 */
	public Activity getActivity() {
		// Returns null for a founder that is neither an Activity nor a Fragment, and for a
		// Fragment with no host.
		return uiFounder instanceof Activity ? (Activity) uiFounder
				: uiFounder instanceof Fragment ? ((Fragment) uiFounder)
						.getActivity() : null;
	}

	/**
	 * Stays null until registerReceiver is called; the receiver ignores broadcasts until then.
	 */
	private View netWorkErrorLayout = null;
	/**
	 * Used both to build the filter and to check each received intent's action.
	 */
	public static final String ACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	private NetworkReceiver networkReceiver;

	@Override
	public void registerReceiver(@NonNull View netWorkErrorLayout) {

		this.netWorkErrorLayout = netWorkErrorLayout;

		// Requires getActivity() to be non-null; otherwise registerReceiver below throws.
		networkReceiver = new NetworkReceiver();
		IntentFilter intentFilter = new IntentFilter(ACTION);
		getActivity().registerReceiver(networkReceiver, intentFilter);

		// Tapping the error layout retries by calling resetData.
		netWorkErrorLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				uiFounder.resetData();
			}
		});
	}

	class NetworkReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (ACTION.equals(intent.getAction())) {
				if (null == netWorkErrorLayout) {
					return;
				}
				// When connected, the error layout is hidden; otherwise it is shown and resetData
				// runs.
				if (NetUtils.isConnected(getActivity())) {

					netWorkErrorLayout.setVisibility(View.GONE);
				} else {
					netWorkErrorLayout.setVisibility(View.VISIBLE);
					uiFounder.resetData();
				}
			}
		}

	}

}
