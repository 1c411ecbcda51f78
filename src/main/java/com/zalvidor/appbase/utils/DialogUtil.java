/*
 * Shows an alert that offers to open the system network settings.
 */
package com.zalvidor.appbase.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

public class DialogUtil {

	/**
	 * Says the network is unavailable and offers the network settings.
	 */
	public static void showNetInfo(final Activity activity) {
		// The dialog is built on the activity, so call this on the main thread while the activity
		// is still alive.
		new AlertDialog.Builder(activity).setTitle("网络不可用")
				.setMessage("当前网络不可用，是否进行网络设置？")
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Opens the system wireless settings; the negative button only dismisses
						// the dialog.
						activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				}).setNegativeButton("取消", null).show();
	}
}
