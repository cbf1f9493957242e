/*
 * Unbinder for AdviceListActivity. It binds the header title, a ViewAnimator, a
 * SwipeRefreshLayout, a RecyclerView and three filter views typed as CenterDrawableTextView. The
 * three filters and the header back image all call the same onViewClicked(View) through debounced
 * listeners, and the activity tells them apart by the view passed in. The four clickable views are
 * also stored here, so unbind can clear their listeners after the activity's fields are nulled.
 */
package com.dravevel.activity.advice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.CenterDrawableTextView;

public class AdviceListActivity_ViewBinding implements Unbinder {
  private AdviceListActivity target;

  /**
   * Four views kept for unbind; the three filters are also fields of the activity, the back image
   * is held only here.
   */
  private View viewAdviceFilterBoth;
  private View viewAdviceFilterNone;
  private View viewAdviceFilterTime;
  private View viewHeaderBackIV;

  @UiThread
  public AdviceListActivity_ViewBinding(AdviceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceListActivity_ViewBinding(final AdviceListActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mAnimator = Utils.findRequiredViewAsType(source, R.id.fg_ele_animator1, "field 'mAnimator'", ViewAnimator.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.advice_swip, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.activity_electron_rv1, "field 'mRv'", RecyclerView.class);
    // Each filter is found once, checked by castView as a CenterDrawableTextView, stored on the
    // activity and given the click listener.
    view = Utils.findRequiredView(source, R.id.advice_filter_both, "field 'adviceFilterBoth' and method 'onViewClicked'");
    target.adviceFilterBoth = Utils.castView(view, R.id.advice_filter_both, "field 'adviceFilterBoth'", CenterDrawableTextView.class);
    viewAdviceFilterBoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_filter_none, "field 'adviceFilterNone' and method 'onViewClicked'");
    target.adviceFilterNone = Utils.castView(view, R.id.advice_filter_none, "field 'adviceFilterNone'", CenterDrawableTextView.class);
    viewAdviceFilterNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_filter_time, "field 'adviceFilterTime' and method 'onViewClicked'");
    target.adviceFilterTime = Utils.castView(view, R.id.advice_filter_time, "field 'adviceFilterTime'", CenterDrawableTextView.class);
    viewAdviceFilterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image gets no activity field, only the shared listener, so it is found without a
    // cast.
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
    AdviceListActivity target = this.target;
    // Throws on a second unbind, since target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mAnimator = null;
    target.mRefreshLayout = null;
    target.mRv = null;
    target.adviceFilterBoth = null;
    target.adviceFilterNone = null;
    target.adviceFilterTime = null;

    // Listeners are detached in the order they were set, so none of the four views calls the
    // activity after unbind.
    viewAdviceFilterBoth.setOnClickListener(null);
    viewAdviceFilterBoth = null;
    viewAdviceFilterNone.setOnClickListener(null);
    viewAdviceFilterNone = null;
    viewAdviceFilterTime.setOnClickListener(null);
    viewAdviceFilterTime = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
  }
}
