/*
 * Binds AdviceTodayOverviewActivity's annotated view fields to views found under a root view and
 * routes header back-button clicks to onViewClicked; unbind reverses both.
 */
package com.dravevel.activity.advice;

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

public class AdviceTodayOverviewActivity_ViewBinding implements Unbinder {
  private AdviceTodayOverviewActivity target;

  private View headerBackView;

  @UiThread
  public AdviceTodayOverviewActivity_ViewBinding(AdviceTodayOverviewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceTodayOverviewActivity_ViewBinding(final AdviceTodayOverviewActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the given description if the id is absent, so a layout lacking
    // any of these views fails at bind time.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "field 'headerBackIV' and method 'onViewClicked'");
    target.headerBackIV = Utils.castView(view, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    // Kept so that unbind can detach the click listener later.
    headerBackView = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_electron_toatalnew_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_electron_toatalnew_tablayout, "field 'mTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceTodayOverviewActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBackIV = null;
    target.headerTitleTV = null;
    target.mViewPager = null;
    target.mTabLayout = null;

    // Removing the listener drops the listener's reference to the activity, just as the field
    // clears above drop the activity's references to its views.
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
