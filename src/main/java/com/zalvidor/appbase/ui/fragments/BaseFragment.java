/*
 * Base fragment that forwards each lifecycle callback to a UIFoundation after the matching super
 * call, so shared UI work lives in that helper. onCreate records the host BaseActivity, and
 * onCreateView inflates getContextViewId into contextView. The view lookups search only that
 * inflated view. The host is used for the title bar, the refresher hook and the resume and pause
 * reporting calls. Subclasses override the empty init hooks, the title text and onPressBack.
 */
package com.zalvidor.appbase.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.Foundation;
import com.zalvidor.appbase.ui.UIFoundation;
import com.zalvidor.appbase.ui.UIFounder;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.utils.UmengUtils;

import java.lang.reflect.Field;

/**
 * 继承此类
 * <p>Fragment的基类
 *
 */
public class BaseFragment extends Fragment implements UIFounder {


    public interface onFragmentRefresher {
        /**
         * Fragment 刷新数据接口，抽象方法。
         *
         * @param data 参数数据
         * @param extra    extra参数
         */
        void onFragmentRefresh(Bundle data, Object extra);
    }

    /**
     * Set only by init; stays null when the host is not a BaseActivity.
     */
    protected BaseActivity baseActivity;
    /**
     * 对应的布局文件的根对象
     */
    protected View contextView;
    protected Foundation foundation;

    public BaseFragment() {
        foundation = new UIFoundation(this);
    }

    @Override
    public void onAttach(Context activity) {

        super.onAttach(activity);
        foundation.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // init's exception for a non-BaseActivity host is caught and printed, so creation goes on
        // with baseActivity left null.
        try {
            init(savedInstanceState);
        } catch (Exception e) {
            e.printStackTrace();
        }
        foundation.onCreate(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        contextView = inflater.inflate(getContextViewId(), container, false);
        foundation.onCreateView(inflater, container, savedInstanceState);
        return contextView;
    }

    @Override
    public void onStart() {

        super.onStart();
        foundation.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        foundation.onHiddenChanged(hidden);
    }

    @Override
    public void onResume() {

        super.onResume();
        foundation.onResume();
        // Passes the activity recorded by init to the resume reporting helper; onPause makes the
        // matching pause call.
        UmengUtils.onResumeToFragment(baseActivity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        foundation.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        foundation.onPause();
        UmengUtils.onPauseToFragment(baseActivity);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        foundation.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();
        foundation.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        foundation.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        foundation.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            // After super.onDetach, the private mChildFragmentManager field of the support
            // Fragment is set to null by reflection. If the field is missing or cannot be written,
            // a RuntimeException is thrown and foundation.onDetach is not reached.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            try {
                childFragmentManager.set(this, null);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        }
        foundation.onDetach();
    }


    /**
     * 对UI变量的初始化操作，在onCreate中调用。
     *
     * @param savedInstanceState 意义同onCreate(Bundle savedInstanceState)
     */
    protected void init(Bundle savedInstanceState) throws Exception {

        // getActivity is read in onCreate, after onAttach, so the host is already known here.
        if (!(this.getActivity() instanceof BaseActivity)) {
            throw new Exception("this BaseFragment is not attached to a BaseActivity");
        }

        this.baseActivity = (BaseActivity) this.getActivity();
    }


    /**
     * 查找Fragment中对应布局上的控件
     *
     * @param id  Fragment中对应布局上的控件ID
     * @param <T> 返回的控件类型
     * @return 返回的是ID对应的控件
     */
    @SuppressWarnings("unchecked")
    public <T> T $(int id) {

        // The cast is unchecked: asking for the wrong type throws ClassCastException where the
        // result is assigned, and a missing id or a not-yet-inflated view gives null.
        return (T) findViewById(id);
    }

    /**
     * 查找Fragment中对应布局上的控件
     *
     * @param id 控件ID
     * @return 返回的是ID对应的控件
     */
    protected View findViewById(int id) {
        // Returns null until onCreateView has inflated the layout.
        return contextView != null ? contextView.findViewById(id) : null;
    }

    /**
     * 给Activity设置Fragment的刷新接口
     */
    protected void setFragmentRefresher(onFragmentRefresher refresher) {
        // Stores the refresher on the host activity, so init must have found a BaseActivity; a
        // second call replaces the first refresher.
        baseActivity.refresher = refresher;
    }

    /**
     * 获取固定的标题栏文字
     *
     * @return 留给前端的一个标题文字
     */
    @Override
    public String getTitleText() {
        return "";
    }

    /**
     * 对应的布局文件显示界面
     *
     * @return 默认返回的为fragment_base的layout，一般布局不用这里
     */
    @Override
    public int getContextViewId() {
        return R.layout.fragment_base;
    }


    /**
     * 初始化标题栏
     * <p>标题文字不为空时，显示在Activity的标题栏上
     */
    @Override
    public void initActionBar() {

        // With the default empty title, the host's title bar text is left unchanged.
        if (!TextUtils.isEmpty(getTitleText())) {
            baseActivity.titleTV.setText(getTitleText());
        }

    }

    /**
     * 获取contextView对应布局文件显示界面的控件，需要子类重写
     *
     * @param savedInstanceState 即onCreate(Bundle savedInstanceState)传递过来的数据
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
    }

    /**
     * 对数据的初始化工作,需要子类重写
     *
     * @param savedInstanceState 即onCreate(Bundle savedInstanceState)传递过来的数据
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    /**
     * 重置数据，需要子类重写
     */
    @Override
    public void resetData() {
    }


    /**
     * 返回按钮事件
     *
     * @return true表示执行onBackPressed ,false 表示默认返回事件，子类重新Override 默认为true
     */
    public boolean onPressBack() {
        // The default true means the host should run its normal back handling.
        return true;
    }
}
