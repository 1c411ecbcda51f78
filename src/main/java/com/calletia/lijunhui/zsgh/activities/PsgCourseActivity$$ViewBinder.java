/*
 * Looks up the required map view by id in the bound source, casts it into the activity's
 * bdmapViewPsgCourse field on bind, and sets that field back to null on unbind.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.view.View;

import butterknife.ButterKnife;

import com.baidu.mapapi.map.MapView;
import com.calletia.lijunhui.zsgh.R;

public class PsgCourseActivity$$ViewBinder<T extends PsgCourseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bdmapViewPsgCourse, "field 'bdmapViewPsgCourse'");
    target.bdmapViewPsgCourse = finder.castView(view, R.id.bdmapViewPsgCourse, "field 'bdmapViewPsgCourse'");
  }

  @Override public void unbind(T target) {
    target.bdmapViewPsgCourse = null;
  }
}
