/*
 * Screen with a bottom RadioGroup of tabs over a fragment container. initViews attaches this as
 * the group's listener and checks the tab at checkedIndex. onCheckedChanged maps the five tab ids
 * to indexes 0 to 4, records the index and calls onTabCheckedChanged for subclasses to react.
 * redirectToShow here targets fragment_container.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.fragments.BaseFragment;

public class BaseBottomTabActivity extends BaseTabActivity implements
        RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getContextViewId() {
        return R.layout.activity_base_bottomtab;
    }

    protected RadioGroup bottomRG;

    protected final int DEFAULT_CHECKEDINDEX = 0;

    /**
     * A subclass can change this before initViews runs to choose the starting tab.
     */
    protected int checkedIndex = DEFAULT_CHECKEDINDEX;

    @Override
    public void initViews(final Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        bottomRG = (RadioGroup) findViewById(R.id.bottom_menu_layout);
        bottomRG.setOnCheckedChangeListener(this);

        // Checking a button that is not already checked fires onCheckedChanged, so the subclass
        // hook runs for the starting tab here.
        checkTab(this.checkedIndex);
    }

    protected BaseFragment redirectToShow(Class<? extends BaseFragment> clazz) {
        return redirectToShow(clazz, null);
    }

    protected BaseFragment redirectToShow(Class<? extends BaseFragment> clazz,
                                          Bundle args) {
        return redirectToShow(clazz, R.id.fragment_container, args);
    }

    public void checkDefaultTab() {
        checkTab(DEFAULT_CHECKEDINDEX);
    }

    public void checkTab(int index) {
        // index is a child position in the group, not a tab id. The child must be a RadioButton,
        // and bottomRG exists only after initViews.
        RadioButton rb = (RadioButton) bottomRG.getChildAt(index);
        rb.setChecked(true);
    }

    public void hideTabAt(int index) {
        // Uses GONE, so the remaining tabs close up the space.
        bottomRG.getChildAt(index).setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = 0;
        if (checkedId == R.id.tab_first) {
            index = 0;
            onTabCheckedChanged(index);
            this.checkedIndex = index;
        } else if (checkedId == R.id.tab_second) {
            index = 1;
            onTabCheckedChanged(index);
            this.checkedIndex = index;
        } else if (checkedId == R.id.tab_third) {
            index = 2;
            onTabCheckedChanged(index);
            this.checkedIndex = index;
        } else if (checkedId == R.id.tab_fourth) {
            index = 3;
            onTabCheckedChanged(index);
            this.checkedIndex = index;
        } else if (checkedId == R.id.tab_fifth) {
            index = 4;
            onTabCheckedChanged(index);
            this.checkedIndex = index;
        } else {
            this.checkedIndex = 0;
            onTabCheckedChanged(0);
        }
    }

    protected void onTabCheckedChanged(int index) {
        //基类空实现
    }

    public int getCheckedIndex() {
        return checkedIndex;
    }

}
