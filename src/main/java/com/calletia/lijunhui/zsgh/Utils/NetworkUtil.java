package com.calletia.lijunhui.zsgh.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

import com.zalvidor.appbase.utils.DialogUtil;
import com.zalvidor.appbase.utils.NetUtils;

/** The app's names for the base library's network check and network dialog. */
public class NetworkUtil {

    public static boolean isConnected(Context context) {
        return NetUtils.isConnected(context);
    }

    /** HomeActivity never assigns its builder, so the base library's dialog is shown. */
    public static void showNetDialog(AlertDialog.Builder builder, Activity activity) {
        DialogUtil.showNetInfo(activity);
    }
}
