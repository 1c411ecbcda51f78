/*
 * Binds the view with id bdmapViewForecast into the fragment's bmapView field, failing if that
 * view is missing because it is looked up as required, and sets the field back to null on unbind.
 */
package com.calletia.lijunhui.zsgh.fragments;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.calletia.lijunhui.zsgh.R;

public class HomeFragment$$ViewBinder<T extends com.calletia.lijunhui.zsgh.fragments.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bdmapViewForecast, "field 'bmapView'");
    target.bmapView = finder.castView(view, R.id.bdmapViewForecast, "field 'bmapView'");
  }

  @Override public void unbind(T target) {
    target.bmapView = null;
  }
}
