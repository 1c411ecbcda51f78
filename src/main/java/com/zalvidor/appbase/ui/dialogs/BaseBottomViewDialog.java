/*
 * Wraps a white BottomView built from a subclass layout with a bottom-to-top animation, then lets
 * the subclass set up its views; showing and hiding delegate to that view.
 */
package com.zalvidor.appbase.ui.dialogs;

import android.content.Context;
import android.graphics.Color;

import com.tandong.bottomview.view.BottomView;
import com.zalvidor.appbase.R;

/**
 * 底部dialog
 *
 */
public abstract class BaseBottomViewDialog {
    protected Context context;//上下文
    protected BottomView bottomView;

    public BaseBottomViewDialog(Context context) {
        this.context = context;
        bottomView = new BottomView(context, R.style.BottomViewTheme_Defalut, getContentView());
        bottomView.getView().setBackgroundColor(Color.WHITE);
        bottomView.setAnimation(R.style.BottomToTopAnim);


        // getContentView and initView run inside this constructor, before subclass field
        // initializers, so they must not rely on those fields.
        initView();
    }

    public abstract int getContentView();

    public abstract void initView();

    public void showView(){
        // Defaults to letting a touch outside close the view.
        showView(true);
    }
    public void showView(boolean canceledOnTouchOutside) {
        bottomView.showBottomView(canceledOnTouchOutside);
    }

    public void hidden() {
        bottomView.dismissBottomView();
    }

}
