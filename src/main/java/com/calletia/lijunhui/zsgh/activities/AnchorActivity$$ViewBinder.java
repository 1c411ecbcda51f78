/*
 * Wires the anchor forecast screen's views to its fields. bind looks up each of five required
 * views by id in the source and casts it into the matching field of the target. unbind clears the
 * same five fields, so the target no longer holds those views.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calletia.lijunhui.zsgh.R;

public class AnchorActivity$$ViewBinder<T extends com.calletia.lijunhui.zsgh.activities.AnchorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent from the
    // source, so every id here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.sp_anchor, "field 'spAnchor'");
    target.spAnchor = finder.castView(view, R.id.sp_anchor, "field 'spAnchor'");
    view = finder.findRequiredView(source, R.id.rv_forecast_anchor, "field 'rvForecastAnchor'");
    target.rvForecastAnchor = finder.castView(view, R.id.rv_forecast_anchor, "field 'rvForecastAnchor'");
    view = finder.findRequiredView(source, R.id.tv_pubDep, "field 'tvPubDep'");
    target.tvPubDep = finder.castView(view, R.id.tv_pubDep, "field 'tvPubDep'");
    view = finder.findRequiredView(source, R.id.tv_pubTime, "field 'tvPubTime'");
    target.tvPubTime = finder.castView(view, R.id.tv_pubTime, "field 'tvPubTime'");
    view = finder.findRequiredView(source, R.id.tv_weatherFc, "field 'tvWeatherFc'");
    target.tvWeatherFc = finder.castView(view, R.id.tv_weatherFc, "field 'tvWeatherFc'");
  }

  @Override
  public void unbind(T target) {
    target.spAnchor = null;
    target.rvForecastAnchor = null;
    target.tvPubDep = null;
    target.tvPubTime = null;
    target.tvWeatherFc = null;
  }
}
