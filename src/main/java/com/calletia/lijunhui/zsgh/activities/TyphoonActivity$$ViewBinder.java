/*
 * Binds the two required views of TyphoonActivity by id, the WebView into mWebviewId and the
 * SwipeRefreshLayout into mSwipeId, casting each to its field type; unbind sets both fields back
 * to null so the activity no longer holds the views.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.calletia.lijunhui.zsgh.R;

public class TyphoonActivity$$ViewBinder<T extends TyphoonActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webview_id, "field 'mWebviewId'");
    target.mWebviewId = finder.castView(view, R.id.webview_id, "field 'mWebviewId'");
    view = finder.findRequiredView(source, R.id.swipe_id, "field 'mSwipeId'");
    target.mSwipeId = finder.castView(view, R.id.swipe_id, "field 'mSwipeId'");
  }

  @Override public void unbind(T target) {
    target.mWebviewId = null;
    target.mSwipeId = null;
  }
}
