/*
 * Shows a remote web page in a WebView inside a pull-to-refresh layout. The page reloads on a pull
 * gesture or whenever a String event is posted to the default EventBus, and the refresh spinner is
 * cleared from the onFinished callback of the WebViewUtil listener. Registration with the bus in
 * onCreate is matched by unregistration in onDestroy.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.WebViewUtil;
import com.calletia.lijunhui.zsgh.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TyphoonActivity extends BaseActivity implements WebViewUtil.OnWebviewListener {

    @Bind(R.id.webview_id)
    WebView mWebviewId;
    @Bind(R.id.swipe_id)
    SwipeRefreshLayout mSwipeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Passing this as the listener is what routes page-finished callbacks to onFinished.
        WebViewUtil.getDefaultWebViewSetting(mWebviewId, this);
        EventBus.getDefault().register(this);

        mWebviewId.loadUrl("http://zt.zjmb.gov.cn/tfzt/db/typhoon_wx/zjtf.html?from=timeline&isappinstalled=0");

        mSwipeId.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // This only reloads; the spinner stays on until onFinished runs.
                mWebviewId.reload();
            }
        });
    }


    @Override
    public int getContextViewId() {
        return R.layout.activity_typhoon;
    }

    @Override
    public void onStarted() {

    }

    @Override
    public void onFinished() {
        mSwipeId.setRefreshing(false);
    }

    @Override
    public void onLoading(int progress) {

    }

    @Override
    public boolean onShow(String url) {
        return false;
    }

    @Override
    public void showHtmlTitle(String title) {

    }

    @Override
    public void onError(String webResourceError) {

    }

    /**
     * The string's content is not examined; every String event posted to the default bus triggers
     * a reload.
     */
    @Subscribe //收到事件后刷新页面
    public void reload(String action) {
        mWebviewId.reload();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
