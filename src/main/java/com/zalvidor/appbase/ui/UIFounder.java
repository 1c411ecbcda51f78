package com.zalvidor.appbase.ui;

import android.os.Bundle;

/**
 * What BaseActivity and BaseFragment provide and UIFoundation calls.
 */
public interface UIFounder {

    void initActionBar();

    void initViews(Bundle savedInstanceState);

    void initData(Bundle savedInstanceState);

    void resetData();

    String getTitleText();

    int getContextViewId();
}
