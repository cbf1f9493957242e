/*
 * Wires OutPoliceListActivity's view fields and click handlers to views found by id under a root
 * view, and undoes that on unbind. The constructor looks up every view at once, so a missing id or
 * a view of the wrong type fails there rather than later. Three views (title, selection icon, back
 * arrow) route clicks to the same onViewClicked, which has to tell them apart by the view it
 * receives. The click views are kept in fields so unbind can detach their listeners; unbind may
 * run once, and a second call throws.
 */
package com.dravevel.activity.outpolice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class OutPoliceListActivity_ViewBinding implements Unbinder {
  private OutPoliceListActivity target;

  private View viewHeaderTitleTV;
  private View viewImgSeclected;
  private View viewHeaderBackIV;

  @UiThread
  public OutPoliceListActivity_ViewBinding(OutPoliceListActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutPoliceListActivity_ViewBinding(final OutPoliceListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.headerTitleTV, "field 'headerTitleTV' and method 'onViewClicked'");
    target.headerTitleTV = Utils.castView(view, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    viewHeaderTitleTV = view;
    // DebouncingOnClickListener suppresses clicks arriving in quick succession, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.scenic_rv, "field 'mRv'", RecyclerView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.scenicRg = Utils.findRequiredViewAsType(source, R.id.scenic_rg, "field 'scenicRg'", RadioGroup.class);
    target.mVa = Utils.findRequiredViewAsType(source, R.id.scenic_va, "field 'mVa'", ViewAnimator.class);
    target.mLL_top = Utils.findRequiredViewAsType(source, R.id.ll_toptag, "field 'mLL_top'", LinearLayout.class);
    target.mLL_top2 = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mLL_top2'", LinearLayout.class);
    target.mTv_un = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTv_un'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvUncomplte = Utils.findRequiredViewAsType(source, R.id.tv_uncomplte, "field 'tvUncomplte'", TextView.class);
    // img_seclected only gets a listener and no field, so the activity reacts to it but holds no
    // reference to it.
    view = Utils.findRequiredView(source, R.id.img_seclected, "method 'onViewClicked'");
    viewImgSeclected = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    OutPoliceListActivity target = this.target;
    // Guards against a second unbind; target is nulled right after, so the check trips on the next
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mRv = null;
    target.tvTime = null;
    target.swipeLayout = null;
    target.scenicRg = null;
    target.mVa = null;
    target.mLL_top = null;
    target.mLL_top2 = null;
    target.mTv_un = null;
    target.tvAll = null;
    target.tvUncomplte = null;

    // Listeners are removed so the views no longer hold handlers that refer back to the activity.
    viewHeaderTitleTV.setOnClickListener(null);
    viewHeaderTitleTV = null;
    viewImgSeclected.setOnClickListener(null);
    viewImgSeclected = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
  }
}
