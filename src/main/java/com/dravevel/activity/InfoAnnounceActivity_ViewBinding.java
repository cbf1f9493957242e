/*
 * Binds InfoAnnounceActivity's view fields and click handlers to the inflated layout, and clears
 * them again in unbind. The one-argument constructor searches the activity's window decor view, so
 * the content view must already be set. Every id looked up is required, and the lookup throws if
 * one is missing. Clicks on headerRightTV call announce and clicks on headerBackIV call back, both
 * through debouncing listeners that ignore rapid repeat clicks.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class InfoAnnounceActivity_ViewBinding implements Unbinder {
  private InfoAnnounceActivity target;

  /**
   * Kept only so unbind can detach the click listeners from these views.
   */
  private View headerRightView;
  private View headerBackView;

  @UiThread
  public InfoAnnounceActivity_ViewBinding(InfoAnnounceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoAnnounceActivity_ViewBinding(final InfoAnnounceActivity target, View source) {
    this.target = target;

    View view;
    target.menuRV = Utils.findRequiredViewAsType(source, R.id.menuRV, "field 'menuRV'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.headerRightTV, "field 'headerRightTV' and method 'announce'");
    target.headerRightTV = Utils.castView(view, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.announce();
      }
    });
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.todayCountTV = Utils.findRequiredViewAsType(source, R.id.todayCountTV, "field 'todayCountTV'", TextView.class);
    target.totalCountTV = Utils.findRequiredViewAsType(source, R.id.totalCountTV, "field 'totalCountTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // this.target is nulled first, so a second unbind throws instead of touching views that were
    // already cleared.
    InfoAnnounceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.menuRV = null;
    target.headerRightTV = null;
    target.headerTitleTV = null;
    target.todayCountTV = null;
    target.totalCountTV = null;

    headerRightView.setOnClickListener(null);
    headerRightView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
