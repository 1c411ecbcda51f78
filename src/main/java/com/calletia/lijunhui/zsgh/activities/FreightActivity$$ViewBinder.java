/*
 * Binds the freight screen's Baidu MapView into the activity's bdmapViewFreight field, looked up
 * by R.id.bdmapViewFreight and required to exist, and clears that field to null on unbind.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.calletia.lijunhui.zsgh.R;

public class FreightActivity$$ViewBinder<T extends FreightActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bdmapViewFreight, "field 'bdmapViewFreight'");
    target.bdmapViewFreight = finder.castView(view, R.id.bdmapViewFreight, "field 'bdmapViewFreight'");
  }

  @Override public void unbind(T target) {
    target.bdmapViewFreight = null;
  }
}
