/*
 * Binds TrajectoryListActivity's layout. The constructor writes the header title, both time
 * filters, the view animator and the recycler view into the activity's fields, and attaches a
 * click handler calling onViewClicked to each tappable view. unbind clears those same fields and
 * listeners, once, when the activity's views are released.
 */
package com.dravevel.activity.trajectory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.CenterDrawableTextView;

public class TrajectoryListActivity_ViewBinding implements Unbinder {
  private TrajectoryListActivity target;

  /**
   * Only the three clickable views are stored, because unbind needs them to remove listeners; the
   * other bound views are reached through the activity's fields.
   */
  private View viewAdviceFilterTime;
  private View viewAdviceFilterNone;
  private View viewHeaderBackIV;

  @UiThread
  public TrajectoryListActivity_ViewBinding(TrajectoryListActivity target) {
    // Starting from the decor view means setContentView must have run before this constructor.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrajectoryListActivity_ViewBinding(final TrajectoryListActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // The view is looked up once and then cast, so one reference serves both the field and the
    // listener; a view of another class makes castView throw.
    view = Utils.findRequiredView(source, R.id.advice_filter_time, "field 'mStartTime' and method 'onViewClicked'");
    // mStartTime is bound to advice_filter_time and mEndTime to advice_filter_none, so editing
    // either id in the layout changes which filter the field points to.
    target.mStartTime = Utils.castView(view, R.id.advice_filter_time, "field 'mStartTime'", CenterDrawableTextView.class);
    viewAdviceFilterTime = view;
    // All three handlers share onViewClicked, so that method must branch on the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_filter_none, "field 'mEndTime' and method 'onViewClicked'");
    target.mEndTime = Utils.castView(view, R.id.advice_filter_none, "field 'mEndTime'", CenterDrawableTextView.class);
    viewAdviceFilterNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mVa and mRv get no listener, so only the field is set for them.
    target.mVa = Utils.findRequiredViewAsType(source, R.id.traject_va, "field 'mVa'", ViewAnimator.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.traject_rv, "field 'mRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrajectoryListActivity target = this.target;
    // A second unbind finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mStartTime = null;
    target.mEndTime = null;
    target.mVa = null;
    target.mRv = null;

    viewAdviceFilterTime.setOnClickListener(null);
    viewAdviceFilterTime = null;
    viewAdviceFilterNone.setOnClickListener(null);
    viewAdviceFilterNone = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
  }
}
