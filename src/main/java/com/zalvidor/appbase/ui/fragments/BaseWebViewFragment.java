/*
 * Web page fragment that loads getUrl into a WebView and drives a progress bar, an error layout
 * and a refresh layout from WebView callbacks. WebViewUtil applies default settings and reports
 * start, finish, error and long-press events back through the listener methods here. A
 * WebChromeClient forwards progress and geolocation prompts. On start the page is hidden behind
 * the progress bar; it reappears once progress passes 50, and the bar goes away when loading
 * finishes. Back presses walk the WebView history before the host handles them.
 */
package com.zalvidor.appbase.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.utils.DensityUtil;
import com.zalvidor.appbase.utils.WebViewUtil;

/**
 * 继承此类
 * <p>WebView加载Fragment的基类。<br> 子类需实现getUrl()，可重写getContextViewId()自行设置布局。
 *
 */

public abstract class BaseWebViewFragment extends BaseFragment
        implements WebViewUtil.OnWebviewListener {

    protected WebView mWebviewId; // 实现页

    protected SwipeRefreshLayout swipeRefreshLayout;

    /** 加载进度控件 */
    protected ProgressBar materialProgressBar;
    /** 错误显示控件 */
    protected FrameLayout errorNetWorkLayout;

    /**
     * 对应的布局文件显示界面
     *
     * @return 默认返回的为base_webview_layout的layout，一般布局不用这里
     */
    @Override
    public int getContextViewId() {
        return R.layout.base_webview_layout;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        mWebviewId = $(R.id.webview_id);
        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_id);
        // Pull to refresh starts disabled; the refresh listener set below reloads the page only
        // once swipe is enabled again.
        swipeRefreshLayout.setEnabled(false);

        materialProgressBar = (ProgressBar) findViewById(R.id.progressBar1);


        WebViewUtil.getDefaultWebViewSetting(mWebviewId, this);
        mWebviewId.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                onLoading(newProgress);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin, final GeolocationPermissions.Callback callback) {
                Log.w("origin", "--------------" + origin);
                // With no host activity the request is denied at once, so the callback is still
                // answered.
                if (getActivity() == null) {
                    callback.invoke(origin, false, false);
                    return;
                }
                // Every way of closing the dialog invokes the callback: OK grants, while Cancel or
                // dismissal denies. retain is false, so the choice is not remembered.
                new AlertDialog.Builder(getActivity())
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
            }
        });

        findViewById(R.id.title_bar_layout).setVisibility(View.GONE); // 不显示标题栏

        // 错误显示
        errorNetWorkLayout = (FrameLayout) findViewById(R.id.network_error_layout);

        foundation.registerReceiver(findViewById(R.id.network_error_layout));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {

                mWebviewId.loadUrl(getUrl());

            }

        });

        // Above API 19 the root view is padded by the status bar height, so content starts below
        // the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT)
            contextView.setPadding(0, DensityUtil.getStatusheight(getResources()), 0, 0);


    }

    /**
     * @return web的url
     */
    public abstract String getUrl();


    @Override
    public void resetData() {
        super.resetData();
        // getUrl is called twice here and should return the same value both times. For "#" the
        // page is still loaded and the error layout is shown; for any other URL the error layout
        // is hidden.
        mWebviewId.loadUrl(getUrl());
        if (!getUrl().equals("#")) {
            errorNetWorkLayout.setVisibility(View.GONE);
        } else {
            errorNetWorkLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


    /**
     * 返回按钮事件
     *
     * @return true表示执行onBackPressed ,false 表示默认返回事件，子类重新Override
     */
    @Override
    public boolean onPressBack() {

        boolean press = false;
        // Returns false after stepping back in history, so the host does not also handle the
        // press; returns true once there is no history left.
        if (mWebviewId.canGoBack()) {
            mWebviewId.goBack();
        } else {

            press = true;
        }

        return press;
    }

    @Override
    public void onStarted() {
        materialProgressBar.setVisibility(View.VISIBLE);
        mWebviewId.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinished() {
        materialProgressBar.setVisibility(View.GONE);
        // Also stops the refresh spinner started by a pull.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onLoading(int newProgress) {
        materialProgressBar.setProgress(newProgress);
        // For example, at progress 30 the page stays invisible behind the bar, and at 51 it
        // becomes visible.
        if (newProgress > 50) {
            mWebviewId.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public boolean onShow(String hitTestResultExtra) {

        return false;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onError(String webResourceError) {
        // A non-null error description shows the error layout; null hides it.
        if (webResourceError != null) {
            errorNetWorkLayout.setVisibility(View.VISIBLE);
        } else {
            errorNetWorkLayout.setVisibility(View.GONE);
        }
    }


}
