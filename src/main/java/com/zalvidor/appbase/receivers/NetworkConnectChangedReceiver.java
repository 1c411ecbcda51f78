package com.zalvidor.appbase.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalvidor.appbase.utils.NetUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts the broadcast's action as a String on EventBus's default bus when the network is
 * connected again. The replay of a sticky broadcast at registration only records the state, and
 * the several broadcasts of one change post once.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    private Boolean connected;

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean now = NetUtils.isConnected(context);
        if (now && !Boolean.TRUE.equals(connected) && !isInitialStickyBroadcast()) {
            EventBus.getDefault().post(intent.getAction());
        }
        connected = now;
    }
}
