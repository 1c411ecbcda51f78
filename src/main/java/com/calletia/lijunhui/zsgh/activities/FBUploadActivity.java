/*
 * Shows the feedback screen: the base activity receives the feedback layout and title, and
 * onCreate binds views and makes the status colour transparent.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.calletia.lijunhui.zsgh.R;

public class FBUploadActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        changeStatusColor(Color.TRANSPARENT);
    }

    @Override
    public int getContextViewId() {
        return R.layout.feedbacklayout;
    }

    @Override
    public String getTitleText() {
        return "信息反馈";
    }
}
