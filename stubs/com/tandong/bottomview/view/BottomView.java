// Stand-in for com.tandong.bottomview's BottomView: a Dialog with the given theme and content layout, shown at the bottom.
package com.tandong.bottomview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public class BottomView {
    private final Dialog dialog;
    private final View view;

    public BottomView(Context context, int theme, int layout) {
        dialog = new Dialog(context, theme);
        view = LayoutInflater.from(context).inflate(layout, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public View getView() { return view; }

    public void setAnimation(int style) { dialog.getWindow().setWindowAnimations(style); }

    public void showBottomView(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    public void dismissBottomView() { dialog.dismiss(); }
}
