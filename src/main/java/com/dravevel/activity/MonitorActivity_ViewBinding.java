/*
 * Connects a MonitorActivity's header, tab layout and pager to its fields, and routes clicks on
 * the search and back icons to jumpToSearch and back. The constructor keeps the two clickable
 * views in fields of its own, so that unbind can detach their listeners after clearing the
 * target's fields. Construction comes first, then a single unbind call.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class MonitorActivity_ViewBinding implements Unbinder {
  private MonitorActivity target;

  /**
   * Kept apart from target because the back icon has no field on the activity, and both click
   * listeners must be removed in unbind.
   */
  private View headerRightIVView;

  private View headerBackIVView;

  @UiThread
  public MonitorActivity_ViewBinding(MonitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorActivity_ViewBinding(final MonitorActivity target, View source) {
    this.target = target;

    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // One lookup serves both the field and the click handler, so the view is fetched untyped first
    // and cast afterwards.
    View view = Utils.findRequiredView(source, R.id.headerRightIV, "field 'headerRightIV' and method 'jumpToSearch'");
    target.headerRightIV = Utils.castView(view, R.id.headerRightIV, "field 'headerRightIV'", ImageView.class);
    headerRightIVView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a burst of taps
    // reaches jumpToSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSearch();
      }
    });
    target.tabTitleTL = Utils.findRequiredViewAsType(source, R.id.tabTitleTL, "field 'tabTitleTL'", TabLayout.class);
    target.videoMonitorVP = Utils.findRequiredViewAsType(source, R.id.videoMonitorVP, "field 'videoMonitorVP'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    headerBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorActivity target = this.target;
    // Throws on a second call, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.headerRightIV = null;
    target.tabTitleTL = null;
    target.videoMonitorVP = null;

    // Clearing the listeners stops these views from calling into the released activity.
    headerRightIVView.setOnClickListener(null);
    headerRightIVView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
  }
}
