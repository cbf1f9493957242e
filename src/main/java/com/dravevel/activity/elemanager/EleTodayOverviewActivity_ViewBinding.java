/*
 * Links EleTodayOverviewActivity's annotated fields to views found in its layout and routes
 * back-button clicks to onViewClicked through a debouncing listener. unbind clears the fields and
 * the listener and can run only once.
 */
package com.dravevel.activity.elemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.flyco.tablayout.SlidingTabLayout;

public class EleTodayOverviewActivity_ViewBinding implements Unbinder {
  private EleTodayOverviewActivity target;

  private View headerBackView;

  @UiThread
  public EleTodayOverviewActivity_ViewBinding(EleTodayOverviewActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleTodayOverviewActivity_ViewBinding(final EleTodayOverviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "field 'headerBackIV' and method 'onViewClicked'");
    target.headerBackIV = Utils.castView(view, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    // Kept so unbind can detach the click listener later.
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_electron_toatalnew_viewpager, "field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.slidingtab, "field 'mSlidTab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleTodayOverviewActivity target = this.target;
    // Clearing target first makes a second unbind detectable here, so it throws instead of
    // clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBackIV = null;
    target.headerTitleTV = null;
    target.mViewPager = null;
    target.mSlidTab = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
