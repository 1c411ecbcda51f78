/*
 * Assigns the activity's map view field from its layout id when binding, and sets it back to null
 * when unbinding.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.calletia.lijunhui.zsgh.R;

// Generated code from Butter Knife. Do not modify!
public class MonitorActivity$$ViewBinder<T extends com.calletia.lijunhui.zsgh.activities.MonitorActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing view makes findRequiredView fail with the quoted field description, so a wrong
   * layout shows up at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bdmapViewMonitor, "field 'bdmapViewMonitor'");
    target.bdmapViewMonitor = finder.castView(view, R.id.bdmapViewMonitor, "field 'bdmapViewMonitor'");
  }

  @Override public void unbind(T target) {
    target.bdmapViewMonitor = null;
  }
}
