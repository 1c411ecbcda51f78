/*
 * Looks up the map view and the go-to-sub layout in a MainActivity's view tree, stores them in its
 * fields, and sends clicks on that layout to onGotoSubClicked through a debouncing listener;
 * unbind sets both fields back to null.
 */
package com.calletia.lijunhui.zsgh;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.calletia.lijunhui.zsgh.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.bdmapViewForecast, "field 'bdmapView'");
    target.bdmapView = finder.castView(view, R.id.bdmapViewForecast, "field 'bdmapView'");
    view = finder.findRequiredView(source, R.id.ll_gotosub, "field 'llGotosub' and method 'onGotoSubClicked'");
    target.llGotosub = finder.castView(view, R.id.ll_gotosub, "field 'llGotosub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onGotoSubClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.bdmapView = null;
    target.llGotosub = null;
  }
}
