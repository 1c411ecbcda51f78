/*
 * Robolectric tests for the typhoon page. The activity loads a fixed web page into a WebView and
 * reloads it on three triggers: a pull to refresh, a refresh event on the default EventBus and the
 * network becoming connected again. A @Before hook sets up the server and the activity, and the
 * @After hook destroys the activity before stopping the server. Reloads are counted on the shadow
 * WebView.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import com.calletia.lijunhui.zsgh.R;
import com.calletia.lijunhui.zsgh.StubServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWebView;

import static com.calletia.lijunhui.zsgh.Views.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TyphoonActivityTest {
    private StubServer server;
    /**
     * The controller is kept so teardown can destroy the activity.
     */
    private ActivityController<TyphoonActivity> controller;
    private ShadowWebView web;

    @Before
    public void start() throws Exception {
        server = new StubServer();
        controller = Robolectric.buildActivity(TyphoonActivity.class).setup();
        web = shadowOf((WebView) controller.get().findViewById(R.id.webview_id));
    }

    @After
    public void stop() {
        controller.destroy();
        server.stop();
    }

    @Test
    public void pageLoadsAndReloadsOnPullAndEvent() throws Exception {
        assertEquals("http://zt.zjmb.gov.cn/tfzt/db/typhoon_wx/zjtf.html?from=timeline&isappinstalled=0",
                web.getLastLoadedUrl());
        assertEquals(0, web.getReloadInvocations());
        SwipeRefreshLayout swipe = controller.get().findViewById(R.id.swipe_id);
        // Refreshing is set first, so the later false shows that page completion cleared it. The
        // refresh listener is read from the private mListener field and called directly, in place
        // of a pull gesture.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field(swipe, "mListener")).onRefresh();
        assertEquals(1, web.getReloadInvocations());
        // The page-finished callback is invoked by hand on the activity's WebViewClient.
        web.getWebViewClient().onPageFinished((WebView) controller.get().findViewById(R.id.webview_id), web.getLastLoadedUrl());
        assertFalse(swipe.isRefreshing());
        // The plain string refresh, posted on the default EventBus, triggers one more reload.
        EventBus.getDefault().post("refresh");
        assertEquals(2, web.getReloadInvocations());
    }

    @Test
    public void networkComingBackReloads() {
        TyphoonActivity a = controller.get();
        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // A connectivity broadcast while disconnected causes no reload.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, web.getReloadInvocations());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Once the network reads as connected, the same broadcast reloads once.
        a.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, web.getReloadInvocations());
    }
}
