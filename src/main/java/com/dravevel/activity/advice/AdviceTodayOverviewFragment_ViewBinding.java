/*
 * Binds AdviceTodayOverviewFragment's list, refresh layout and animator fields to views found
 * under a given root; unbind sets them back to null.
 */
package com.dravevel.activity.advice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class AdviceTodayOverviewFragment_ViewBinding implements Unbinder {
  private AdviceTodayOverviewFragment target;

  @UiThread
  public AdviceTodayOverviewFragment_ViewBinding(AdviceTodayOverviewFragment target,
      View source) {
    this.target = target;

    // Each lookup throws with its description if the id is missing or the view is not of the named
    // class.
    target.mRv = Utils.findRequiredViewAsType(source, R.id.activity_electron_rv1, "field 'mRv'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mAnimator = Utils.findRequiredViewAsType(source, R.id.fg_ele_animator1, "field 'mAnimator'", ViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviceTodayOverviewFragment target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRv = null;
    target.mRefreshLayout = null;
    target.mAnimator = null;
  }
}
