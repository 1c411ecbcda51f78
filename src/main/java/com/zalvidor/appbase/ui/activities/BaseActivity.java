/*
 * Base screen for the app's activities, with lifecycle work handed to a UIFoundation built in the
 * constructor. onStart, onResume, onPause, onStop, onDestroy and window-focus changes are all
 * forwarded to it. onCreate hides the soft keyboard and sets the subclass layout when
 * getContextViewId is non-zero. It then runs foundation.onCreate and the init hook, and finally
 * registers a Wi-Fi/connectivity broadcast receiver that onDestroy unregisters. It also provides
 * toolbar and title wiring, status bar tinting, one progress dialog at a time, toasts, an
 * options-menu hook, and a way to drop shared elements when leaving through finishAfterTransition.
 */
package com.zalvidor.appbase.ui.activities;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.SharedElementCallback;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zalvidor.appbase.R;
import com.zalvidor.appbase.receivers.NetworkConnectChangedReceiver;
import com.zalvidor.appbase.ui.Foundation;
import com.zalvidor.appbase.ui.UIFoundation;
import com.zalvidor.appbase.ui.UIFounder;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.zalvidor.appbase.ui.swipeback.SwipeBackActivity;
import com.zalvidor.appbase.utils.ABColorUtil;
import com.zalvidor.appbase.utils.UmengUtils;

import java.util.List;
import java.util.Map;

public abstract class BaseActivity extends SwipeBackActivity  implements
        UIFounder {

    /**
     * Set to true only by finishAfterTransition. The callback installed by
     * clearSharedElementsOnReturn reads it to decide whether to discard shared elements.
     */
    private boolean mFinishingAfterTransition;
    /**
     * Built in the constructor, so it exists before any lifecycle callback forwards to it.
     */
    protected Foundation foundation;
    /**
     * Non-null once regiReceiver has run. onDestroy unregisters whichever receiver this field
     * holds at that moment.
     */
    protected NetworkConnectChangedReceiver receiver;

    /**
     * 状态栏渲染
     */
    public SystemBarTintManager tintManager;
    public TextView titleTV;

    protected View actionBarView;
    /**
     * Assigned in onCreate, so showToast, showLongToast and getActivity see null if called before
     * then.
     */
    protected BaseActivity baseActivity;
    protected View backBt;
    protected Toolbar toolbar;

    /**
     * doFragmentRefresh forwards to this only when it has been set.
     */
    public BaseFragment.onFragmentRefresher refresher;
    /**
     * Holds the dialog most recently created by showProgressBar. A new call dismisses the old one
     * before replacing it.
     */
    private ProgressDialog progressDialog;

    public BaseActivity() {
        foundation = new UIFoundation(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFinishingAfterTransition = false;
        // Keeps the keyboard closed when the screen opens, even if a text field takes focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // A zero id means the subclass provides its content itself. Otherwise the layout is in
        // place before foundation.onCreate and init run, so lookups by id there can find their
        // views.
        if (getContextViewId() != 0) {
            setContentView(getContextViewId());
        }
        foundation.onCreate(savedInstanceState);
        this.baseActivity = this;

        init(savedInstanceState);

        // Registered last, after init, for Wi-Fi state, network state and connectivity broadcasts.
        regiReceiver();

    }

    /**
     * Each call creates and registers a new receiver and overwrites the field.
     */
    public void regiReceiver() {
        this.receiver = new NetworkConnectChangedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.receiver, filter);
    }

    public boolean isFinishingAfterTransition() {
        return this.mFinishingAfterTransition;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void finishAfterTransition() {
        // The flag is set before super starts the exit transition, so the shared-element callback
        // sees true during that transition.
        this.mFinishingAfterTransition = true;
        super.finishAfterTransition();
    }

    /**
     * Does nothing below Lollipop. On Lollipop and later it installs a callback that empties the
     * shared-element mapping once finishAfterTransition has been called, so no element animates
     * back.
     */
    public void clearSharedElementsOnReturn() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BaseActivity.TransitionUtilsLollipop.clearSharedElementsOnReturn(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        foundation.onStart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        foundation.onPause();
        UmengUtils.onPauseToActivity(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        foundation.onWindowFocusChanged(hasFocus);
    }

    @Override
    protected void onResume() {
        super.onResume();
        foundation.onResume();
        UmengUtils.onResumeToActivity(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        foundation.onStop();
    }

    @Override
    protected void onDestroy() {
        //反注册广播接收者
        if (this.receiver != null) this.unregisterReceiver(this.receiver);
        // The receiver has already been unregistered above; the foundation is notified only after
        // the framework's onDestroy.
        super.onDestroy();
        foundation.onDestroy();
    }

    /**
     * The default only sets the title from getTitleText. An override that skips super also skips
     * that.
     */
    protected void init(final Bundle savedInstanceState) {
        setTitle(getTitleText());
    }

    @Override
    public String getTitleText() {
        return "";
    }

    @Override
    public abstract int getContextViewId();


    /**
     * 隐藏软键盘
     */
    public void hideSoftInput() {
        // The keyboard is closed through the focused view's window token, so nothing happens when
        // no view has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * 子类自己处理actionBar上的点击事件
     */
    protected boolean setActionParentClick(View v) {
        return false;
    }

    /**
     * The cast is unchecked: the caller's target type decides the cast, and a mismatch throws
     * ClassCastException at the assignment. Example: Toolbar t = $(R.id.toolsbar_id).
     */
    @SuppressWarnings("unchecked")
    public <T> T $(int id) {
        return (T) findViewById(id);
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // OR sets only the translucent-status bit, and AND with its complement clears only
            // that bit. Every other window flag is kept.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    public void setTitle(int titleId) {

        // Only the custom title TextView is updated. If the layout has no title_txt_id, this call
        // has no effect.
        titleTV = $(R.id.title_txt_id);

        if (titleTV != null) titleTV.setText(titleId);

    }

    @Override
    public void setTitle(CharSequence title) {

        titleTV = $(R.id.title_txt_id);
        if (titleTV != null) {

            // The framework title is blanked so the text appears only in the custom view. When
            // that view is missing, neither title changes.
            super.setTitle("");

            titleTV.setText(title);

        }
    }

    @Override
    public void initViews(final Bundle savedInstanceState) {
    }

    @Override
    public void initData(final Bundle savedInstanceState) {
    }

    @Override
    public void resetData() {
    }


    /**
     * Any id missing from the layout leaves its field null, and that part is skipped. tintManager
     * is created only on KitKat and later with a white status bar. The changeStatusColor methods
     * do nothing until then.
     */
    @Override
    public void initActionBar() {

        toolbar = $(R.id.toolsbar_id);

        titleTV = $(R.id.title_txt_id);

        backBt = $(R.id.toolbar_back_id);

        actionBarView = $(R.id.title_bar_layout);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {


            tintManager = new SystemBarTintManager(this);

            tintManager.setStatusBarTintColor(getResources().getColor(R.color.white));
            tintManager.setStatusBarTintEnabled(true);
        }

        if (toolbar != null) {
            // The toolbar is stripped of its icon and its own title because titleTV and backBt
            // carry those. The back button simply finishes the activity.
            toolbar.setNavigationIcon(null);
            setSupportActionBar(toolbar);
            toolbar.setTitle("");
        }

        if (backBt != null) {
            backBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

    }

    /**
     * API 23 and later apply the resolved color unchanged. API 22 and below get it through
     * ABColorUtil.colorBurn.
     */
    public void changeStatusColorResource(int resid) {
        if (tintManager != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                tintManager.setStatusBarTintColor(getResourceColor(resid));
            } else {
                tintManager.setStatusBarTintColor(ABColorUtil.colorBurn(getResourceColor(resid)));
            }
        }
    }



    /**
     * The threshold here is API 22: from 22 up the color is applied as given, and below 22 it is
     * passed through colorBurn.
     */
    public void changeStatusColor(int color) {
        if (tintManager != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                tintManager.setStatusBarTintColor(color);
            } else {
                tintManager.setStatusBarTintColor(ABColorUtil.colorBurn(color));
            }

        }
    }

    public void setActionBarTransparent(boolean ifTrans) {
        if (toolbar != null)
            if (ifTrans) {
                toolbar.setBackgroundColor(Color.TRANSPARENT);
            } else {
                // false restores the common_action_bar color rather than any earlier custom
                // background.
                toolbar.setBackgroundColor(getResourceColor(R.color.common_action_bar));
            }
    }

    public int getResourceColor(int resId) {
        // API 23 and later use the overload with a null theme; older levels use the
        // single-argument form.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? this.getResources().getColor(resId, null) : this.getResources().getColor(resId);
    }

    /**
     * Sets the toolbar background to the given color resource, whatever that color is.
     */
    public void setActionBarTransparent(int resId) {
        if (toolbar != null)
            toolbar.setBackgroundColor(getResourceColor(resId));
    }

    public View resetActionBarView(int actionbarResId) {


        // Inflated with no parent, so the root's layout params from XML are not applied. The view
        // is returned to the caller.
        View actionBarView = LayoutInflater.from(this).inflate(actionbarResId, null);

        resetActionBarView(actionBarView);

        return actionBarView;
    }

    public void resetActionBarView(View actionbarResView) {

        // Left is passed as -1 into the two-argument form. Its body is empty here, so the effect
        // comes from subclass overrides.
        resetActionBarView(-1, actionbarResView);

    }

    public void resetActionBarView(int left, View actionbarResView) {


    }

    public void doFragmentRefresh(Bundle data, Object object) {
        if (refresher != null) {
            refresher.onFragmentRefresh(data, object);
        }
    }


    public void showToast(String message) {
        UIHelper.showToastShort(baseActivity, message);
    }

    public void showLongToast(String message) {
        UIHelper.showToastLong(baseActivity, message);
    }

    public void resetBackButton() {

    }

    /**
     * The previous dialog is dismissed and a fresh indeterminate one is shown. Any exception from
     * creating or showing it is printed and swallowed, leaving the field possibly pointing at an
     * unshown dialog.
     */
    public void showProgressBar() {
        try {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle("请稍候...");
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void hiddenProgressBar() {
        // The reference is kept after dismissing; the next showProgressBar replaces it.
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    /**
     * Holds the Lollipop-only calls. The private constructor throws, so the class is never
     * instantiated.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private static final class TransitionUtilsLollipop {
        private TransitionUtilsLollipop() {
            throw new UnsupportedOperationException();
        }

        static void clearSharedElementsOnReturn(@NonNull final BaseActivity activity) {
            activity.setEnterSharedElementCallback(new SharedElementCallback() {
                @Override
                public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
                    super.onMapSharedElements(names, sharedElements);
                    // The mapping is emptied only while finishing through finishAfterTransition.
                    // Ordinary enter transitions keep their shared elements.
                    if (activity.isFinishingAfterTransition()) {
                        names.clear();
                        sharedElements.clear();
                    }

                }
            });
        }
    }




    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuResource = getMenuResource();
        // -1 is the no-menu sentinel returned by getMenuResource by default. Subclasses return a
        // menu resource id to have it inflated.
        if(menuResource!=-1)
            getMenuInflater().inflate(menuResource, menu);
        return super.onCreateOptionsMenu(menu);
    }

    public int getMenuResource() {
        return -1;
    }

    public Activity getActivity() {
        // Returns the field set in onCreate rather than this, so it is null before onCreate.
        return this.baseActivity;
    }



}
