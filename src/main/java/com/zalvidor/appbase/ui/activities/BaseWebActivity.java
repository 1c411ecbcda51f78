/*
 * Web page screen. The static loadWeb methods pack the title, the content, a toolbar flag and
 * optional headers into extras and start this activity. initViews sets up the WebView,
 * pull-to-refresh reloading, the network-error layout and a back button. initData then loads the
 * content either as a URL or as HTML. The OnWebviewListener callbacks drive the progress bar, the
 * WebView's fade-in, the refresh indicator and the error layout. Back walks the web history before
 * leaving.
 */
package com.zalvidor.appbase.ui.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.VolleyLog;
import com.zalvidor.appbase.BaseApplication;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.utils.CollectionUtils;
import com.zalvidor.appbase.utils.HttpUtils;
import com.zalvidor.appbase.utils.WebViewUtil;

import java.util.HashMap;

public class BaseWebActivity extends BaseActivity implements
        WebViewUtil.OnWebviewListener {

    /**
     * Extra keys shared by loadWeb and initData. Headers use the literal key "HEADERS" in both
     * places.
     */
    public static final String _TITLE = "TITLE";
    public static final String _CONTENT = "CONTENT";
    public static final String _TOOLBAR_VISABLE = "TOOLBAR_VISABLE";
    protected String content;
    protected WebView webView;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected Button hideBackBt;
    protected String title;
    protected ProgressBar materialProgressBar;
    /**
     * Extra request headers for URL loads. The field is null when none were passed.
     */
    protected HashMap<String, String> headers;

    public BaseWebActivity() {
    }

    public static void loadWeb(Activity activity, String title, String content) {

        // The toolbar flag is false here, so initData hides an existing toolbar.
        BaseWebActivity.loadWeb(activity, title, content, null, false);
    }

    public static void loadWeb(Activity activity, String title, String content, boolean toolsbarVisable) {

        BaseWebActivity.loadWeb(activity, title, content, null, toolsbarVisable);
    }

    public static void loadWeb(Activity activity, String title, String content, HashMap<String, String> headers, boolean toolsbarVisable) {
        Bundle data=new Bundle();
        data.putString(_TITLE, title);
        data.putString(_CONTENT, content);
        data.putBoolean(_TOOLBAR_VISABLE, toolsbarVisable);

        if(headers!=null)
        {
            // HashMap is Serializable, so the headers travel inside the intent extras.
            data.putSerializable("HEADERS",headers);
        }
        UIHelper.startActivity(activity, BaseWebActivity.class, data);
    }

    private View errorNetworkLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
    }

    @Override
    public String getTitleText() {
        // Returns the title field, which is null until initData reads the extras.
        return title;
    }

    @Override
    public int getContextViewId() {
        return R.layout.base_webview_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        // Below API 22 it is passed through colorBurn first.
        changeStatusColor(Color.TRANSPARENT);
        webView = (WebView) findViewById(R.id.webview_id);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_id);
        hideBackBt = (Button) findViewById(R.id.back_id);
        materialProgressBar = (ProgressBar) findViewById(R.id.progressBar1);
        errorNetworkLayout = findViewById(R.id.network_error_layout);

        // The WebView is configured through WebViewUtil, with this activity passed alongside it.
        WebViewUtil.getDefaultWebViewSetting(webView, this);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner is stopped in onFinished once the reload completes.
                webView.reload();
            }
        });
        foundation.registerReceiver(this.errorNetworkLayout);
        if (hideBackBt != null)
            hideBackBt.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Routed through onBackPressed, so this button also steps back through page
                    // history first.
                    if (webView != null)
                        onBackPressed();

                }
            });
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        Bundle extraData = this.getIntent().getExtras();
        if (extraData != null) {
            title = extraData.getString(BaseWebActivity._TITLE);
            content = extraData.getString(BaseWebActivity._CONTENT);
            // getBoolean yields false when the extra is absent, which hides the toolbar.
            boolean isShowToolBar = extraData.getBoolean(BaseWebActivity._TOOLBAR_VISABLE);

            if (toolbar != null) toolbar.setVisibility(isShowToolBar ? View.VISIBLE : View.GONE);

            this.headers = (HashMap<String,String>) extraData.getSerializable("HEADERS");
        }
        if (content != null) {
            // Only content starting with "http:" or "https:" is loaded as a URL. Everything else
            // is rendered as HTML.
            if (content.startsWith("http:") || content.startsWith("https:")) {


                // Headers are sent only when the map has entries; otherwise the plain loadUrl is
                // used.
                if (CollectionUtils.isNonempty(this.headers))
                    webView.loadUrl(content,this.headers);
                else
                    webView.loadUrl(content);
                if (BaseApplication.getBaseAppContext().isDebugMode())
                    VolleyLog.d("webviewUrl: %s", content);
            } else {
                // In the HTML branch, the default font size of 15 is set before the string is
                // loaded.
                webView.getSettings().setDefaultFontSize(15);
                HttpUtils.loadHtmlStr(webView, content);
            }
        }

    }

    @Override
    public void onLoading(int progress) {
        Log.w("onLoading", "activity" + progress);
        materialProgressBar.setProgress(progress);
        // progress/100 maps onto alpha. At 55 or below the view keeps the 0 set in onStarted; at
        // 80 it becomes 0.8, and onFinished sets it to 1.
        if (webView != null && progress > 55) {
            webView.setAlpha(progress / 100f);
        }
    }

    @Override
    public boolean onShow(String url) {
        return false;

    }

    @Override
    public void onStarted() {
        materialProgressBar.setVisibility(View.VISIBLE);
        // Hidden until progress passes 55, so a half-drawn page is not shown.
        webView.setAlpha(0);
    }

    @Override
    public void onFinished() {
        materialProgressBar.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
        webView.setAlpha(1);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the WebView's history until none remains, then falls back to the
        // normal back behavior.
        if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @Override
    public void showHtmlTitle(String title) {
        setTitle(title);
    }

    @Override
    public void onError(String webResourceError) {
        // Any non-null error text shows the error layout, and null hides it.
        if (webResourceError != null) {
            this.errorNetworkLayout.setVisibility(View.VISIBLE);
        } else
            this.errorNetworkLayout.setVisibility(View.GONE);
    }


}
