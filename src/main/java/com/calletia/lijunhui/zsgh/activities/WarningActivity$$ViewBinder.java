/*
 * Binds the map view with id bdmapViewWarning into a WarningActivity's field when bind runs,
 * failing through findRequiredView if the view is absent, and clears that field again on unbind.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.calletia.lijunhui.zsgh.R;

public class WarningActivity$$ViewBinder<T extends WarningActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bdmapViewWarning, "field 'bdmapViewWarning'");
    target.bdmapViewWarning = finder.castView(view, R.id.bdmapViewWarning, "field 'bdmapViewWarning'");
  }

  @Override public void unbind(T target) {
    target.bdmapViewWarning = null;
  }
}
