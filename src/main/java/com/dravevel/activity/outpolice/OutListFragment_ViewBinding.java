/*
 * Looks up, by id, the seven views the fragment marks with @BindView and stores them in its
 * fields; unbind sets those fields back to null. A missing view, or one of the wrong class, makes
 * the lookup throw with the field name in the message. A second unbind throws
 * IllegalStateException.
 */
package com.dravevel.activity.outpolice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.flyco.tablayout.SegmentTabLayout;

public class OutListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only between binding and unbind; a null value marks the bindings as already
   * cleared.
   */
  private OutListFragment target;

  @UiThread
  public OutListFragment_ViewBinding(OutListFragment target, View source) {
    this.target = target;

    // Each lookup searches the inflated root view. The footer's mTv_More is not among them; the
    // fragment finds it itself.
    target.mSegTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mSegTabLayout'", SegmentTabLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.list_out_rv, "field 'mRv'", RecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
    target.tvUncomplte = Utils.findRequiredViewAsType(source, R.id.tv_uncomplte, "field 'tvUncomplte'", TextView.class);
    target.mVa = Utils.findRequiredViewAsType(source, R.id.fg_out_list_va, "field 'mVa'", ViewAnimator.class);
    target.mLL_top = Utils.findRequiredViewAsType(source, R.id.ll_toptag, "field 'mLL_top'", LinearLayout.class);
    target.mTv_un = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTv_un'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutListFragment target = this.target;
    // Guards against clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegTabLayout = null;
    target.mRv = null;
    target.tvAll = null;
    target.tvUncomplte = null;
    target.mVa = null;
    target.mLL_top = null;
    target.mTv_un = null;
  }
}
