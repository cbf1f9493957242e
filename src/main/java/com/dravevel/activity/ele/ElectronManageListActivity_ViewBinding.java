/*
 * Finds the list screen's views in a given root, stores them into fields of
 * ElectronManageListActivity, and routes clicks on the back icon and the three filter views to the
 * activity's single onViewClicked handler. unbind undoes both: it nulls the activity's view fields
 * and detaches the listeners, and may run only once per binding.
 */
package com.dravevel.activity.ele;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.CenterDrawableTextView;
import com.dravevel.view.stateload.MultipleStatusView;

public class ElectronManageListActivity_ViewBinding implements Unbinder {
  private ElectronManageListActivity target;

  /**
   * Each clickable view is kept here only so unbind can remove its listener; the views that take
   * no clicks are not kept.
   */
  private View viewHeaderBackIV;
  private View viewAdviceFilterTime;
  private View viewAdviceFilterNone;
  private View viewAdviceFilterBoth;

  @UiThread
  public ElectronManageListActivity_ViewBinding(ElectronManageListActivity target) {
    // Searching from the window's decor view covers every view set with setContentView, so this
    // form binds a whole activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronManageListActivity_ViewBinding(final ElectronManageListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView throws if the view
    // is not the field's type; the quoted text names the field in that error. A layout change that
    // drops or retypes any of these ids therefore fails at bind time.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.headerBackIV, "field 'mImgBack'", ImageView.class);
    viewHeaderBackIV = view;
    // The debouncing listener drops further clicks until the main thread runs the re-enable it
    // posts after the first one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four clickable views share this one handler, which has to tell them apart by the id
        // of the clicked view.
        target.onViewClicked(p0);
      }
    });
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'mTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advice_filter_time, "field 'mFilterTime' and method 'onViewClicked'");
    target.mFilterTime = Utils.castView(view, R.id.advice_filter_time, "field 'mFilterTime'", CenterDrawableTextView.class);
    viewAdviceFilterTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_filter_none, "field 'mFilterNone' and method 'onViewClicked'");
    target.mFilterNone = Utils.castView(view, R.id.advice_filter_none, "field 'mFilterNone'", CenterDrawableTextView.class);
    viewAdviceFilterNone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_filter_both, "field 'mFilterBoth' and method 'onViewClicked'");
    target.mFilterBoth = Utils.castView(view, R.id.advice_filter_both, "field 'mFilterBoth'", CenterDrawableTextView.class);
    viewAdviceFilterBoth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_elecmanage, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mStateView'", MultipleStatusView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElectronManageListActivity target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws instead of
    // touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTitleTV = null;
    target.mFilterTime = null;
    target.mFilterNone = null;
    target.mFilterBoth = null;
    target.recyclerView = null;
    target.mSwipeRefreshLayout = null;
    target.mStateView = null;

    // Detaching the listeners ends the anonymous classes' hold on the activity through the
    // captured target.
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewAdviceFilterTime.setOnClickListener(null);
    viewAdviceFilterTime = null;
    viewAdviceFilterNone.setOnClickListener(null);
    viewAdviceFilterNone = null;
    viewAdviceFilterBoth.setOnClickListener(null);
    viewAdviceFilterBoth = null;
  }
}
