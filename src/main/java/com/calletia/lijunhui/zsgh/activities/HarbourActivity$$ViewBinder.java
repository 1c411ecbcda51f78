/*
 * Wires the harbour forecast screen's views into HarbourActivity. It looks up the spinner, five
 * text views and the clickable row by id, each required to be present, and casts them into the
 * matching fields. The row also gets a debouncing click listener, which drops rapid repeat clicks
 * and forwards the rest to onGotoObjClicked. unbind sets all seven fields to null so the activity
 * no longer holds the views.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calletia.lijunhui.zsgh.R;

public class HarbourActivity$$ViewBinder<T extends HarbourActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_harbour, "field 'spHarbour'");
    target.spHarbour = finder.castView(view, R.id.sp_harbour, "field 'spHarbour'");
    view = finder.findRequiredView(source, R.id.tv_weatherFc, "field 'tvWeatherFc'");
    target.tvWeatherFc = finder.castView(view, R.id.tv_weatherFc, "field 'tvWeatherFc'");
    view = finder.findRequiredView(source, R.id.tv_HbwindFc, "field 'tvHbwindFc'");
    target.tvHbwindFc = finder.castView(view, R.id.tv_HbwindFc, "field 'tvHbwindFc'");
    view = finder.findRequiredView(source, R.id.tv_pubTime, "field 'tvPubTime'");
    target.tvPubTime = finder.castView(view, R.id.tv_pubTime, "field 'tvPubTime'");
    view = finder.findRequiredView(source, R.id.tv_pubDep, "field 'tvPubDep'");
    target.tvPubDep = finder.castView(view, R.id.tv_pubDep, "field 'tvPubDep'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the click method, so a missing row is reported
    // against both.
    view = finder.findRequiredView(source, R.id.ll_gotoobj, "field 'llGotoobj' and method 'onGotoObjClicked'");
    target.llGotoobj = finder.castView(view, R.id.ll_gotoobj, "field 'llGotoobj'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onGotoObjClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.spHarbour = null;
    target.tvWeatherFc = null;
    target.tvHbwindFc = null;
    target.tvPubTime = null;
    target.tvPubDep = null;
    target.tvTitle = null;
    target.llGotoobj = null;
  }
}
