/*
 * Connects HomeActivity's view fields to the inflated layout and its click handlers. bind looks up
 * each required id in source, casts the view into the matching field and, for eight of the rows,
 * attaches a DebouncingOnClickListener that calls the target's handler method. unbind clears the
 * same eleven fields, so the activity stops referring to the views.
 */
package com.calletia.lijunhui.zsgh.activities;

import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.calletia.lijunhui.zsgh.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from source, and its string argument names the
   * field and method so the error shows which binding failed. Lookups run in a fixed order, so the
   * first missing id stops all later bindings.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.nv_user, "field 'nvUser'");
    target.nvUser = finder.castView(view, R.id.nv_user, "field 'nvUser'");
    view = finder.findRequiredView(source, R.id.ll_forecast, "field 'llForecast' and method 'onForecastClicked'");
    target.llForecast = finder.castView(view, R.id.ll_forecast, "field 'llForecast'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap starts the screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onForecastClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_zyfw, "field 'llZyfw' and method 'onZyfwClicked'");
    target.llZyfw = finder.castView(view, R.id.ll_zyfw, "field 'llZyfw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onZyfwClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_ypjzmd, "field 'llYpjzmd' and method 'onAnchorClicked'");
    target.llYpjzmd = finder.castView(view, R.id.ll_ypjzmd, "field 'llYpjzmd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onAnchorClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_monitor, "field 'llMonitor' and method 'onMonitorClicked'");
    target.llMonitor = finder.castView(view, R.id.ll_monitor, "field 'llMonitor'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onMonitorClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_typhoon, "field 'llTyphoon' and method 'onTyphoonClicked'");
    target.llTyphoon = finder.castView(view, R.id.ll_typhoon, "field 'llTyphoon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onTyphoonClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kyhx, "field 'llKyhx' and method 'onKyhxClicked'");
    target.llKyhx = finder.castView(view, R.id.ll_kyhx, "field 'llKyhx'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onKyhxClicked();
      }
    });
    // The map view and the time title are bound as fields only and get no click handler.
    view = finder.findRequiredView(source, R.id.bdmapViewHome, "field 'bdmapView'");
    target.bdmapView = finder.castView(view, R.id.bdmapViewHome, "field 'bdmapView'");
    view = finder.findRequiredView(source, R.id.ll_xxfk, "field 'llXxfk' and method 'onFeedbackClicked'");
    target.llXxfk = finder.castView(view, R.id.ll_xxfk, "field 'llXxfk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onFeedbackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_warning, "field 'llWarning' and method 'onWarningClicked'");
    target.llWarning = finder.castView(view, R.id.ll_warning, "field 'llWarning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onWarningClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.skTimeTitle, "field 'tv_skTimeTitle'");
    target.tv_skTimeTitle = finder.castView(view, R.id.skTimeTitle, "field 'tv_skTimeTitle'");
  }

  /**
   * Nulls exactly the eleven fields that bind filled; it calls nothing on the views and leaves
   * their listeners in place.
   */
  @Override public void unbind(T target) {
    target.nvUser = null;
    target.llForecast = null;
    target.llZyfw = null;
    target.llYpjzmd = null;
    target.llMonitor = null;
    target.llTyphoon = null;
    target.llKyhx = null;
    target.bdmapView = null;
    target.llXxfk = null;
    target.llWarning = null;
    target.tv_skTimeTitle = null;
  }
}
