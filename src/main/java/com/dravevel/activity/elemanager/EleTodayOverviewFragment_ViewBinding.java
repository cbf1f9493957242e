/*
 * Binds the fragment's view fields to views in the inflated layout by id, failing if a required
 * view is missing or has the wrong type, and clears them again in unbind.
 */
package com.dravevel.activity.elemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.stateload.MultipleStatusView;

public class EleTodayOverviewFragment_ViewBinding implements Unbinder {
  private EleTodayOverviewFragment target;

  @UiThread
  public EleTodayOverviewFragment_ViewBinding(EleTodayOverviewFragment target, View source) {
    this.target = target;

    // Each lookup names the target field, so a missing or mistyped view is reported against that
    // field.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mStateView'", MultipleStatusView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.activity_electron_rv1, "field 'mRv'", RecyclerView.class);
    target.mToptvname = Utils.findRequiredViewAsType(source, R.id.activity_electron_total_tv_type1, "field 'mToptvname'", TextView.class);
    target.mTopNum = Utils.findRequiredViewAsType(source, R.id.activity_electron_total_tv_num1, "field 'mTopNum'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_elecmanage, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mLLTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLLTop'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleTodayOverviewFragment target = this.target;
    // Unbinding twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding; any later use of
    // them throws a NullPointerException.
    target.mStateView = null;
    target.mRv = null;
    target.mToptvname = null;
    target.mTopNum = null;
    target.mSwipeRefreshLayout = null;
    target.mLLTop = null;
  }
}
