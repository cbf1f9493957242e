/*
 * Looks up the complaint fragment's refresh layout, status view, list and top tab by id and writes
 * them into its fields; unbind nulls them again. Each lookup is required, so binding fails if the
 * layout lacks one of these ids or holds a view of another type there.
 */
package com.dravevel.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.stateload.MultipleStatusView;
import com.flyco.tablayout.CommonTabLayout;

public class ComplaintTobeFragment_ViewBinding implements Unbinder {
  private ComplaintTobeFragment target;

  @UiThread
  public ComplaintTobeFragment_ViewBinding(ComplaintTobeFragment target, View source) {
    this.target = target;

    target.mSwip = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'mSwip'", SwipeRefreshLayout.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mStateView'", MultipleStatusView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.complaintrv, "field 'mRv'", RecyclerView.class);
    target.mTopTab = Utils.findRequiredViewAsType(source, R.id.compalint_list_tab, "field 'mTopTab'", CommonTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplaintTobeFragment target = this.target;
    // The cleared target marks the binding as used up, so a second unbind throws instead of
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwip = null;
    target.mStateView = null;
    target.mRv = null;
    target.mTopTab = null;
  }
}
