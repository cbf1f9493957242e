/*
 * Binds PoliceMainActivity's title text and hooks three clickable views (tv_police, tv_police_list
 * and the back icon) to a single onViewClicked(View) handler via ButterKnife. The view references
 * are kept so that unbind can remove each listener and drop the views.
 */
package com.dravevel.activity.police;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class PoliceMainActivity_ViewBinding implements Unbinder {
  private PoliceMainActivity target;

  private View viewTvPolice;
  private View viewTvPoliceList;
  private View viewHeaderBackIV;

  @UiThread
  public PoliceMainActivity_ViewBinding(PoliceMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The one-argument constructor calls this with the decor view. Every listed id must exist under
   * source, or the lookup throws.
   */
  @UiThread
  public PoliceMainActivity_ViewBinding(final PoliceMainActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_police, "method 'onViewClicked'");
    viewTvPolice = view;
    // Each listener passes the clicked view, so the handler must branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_police_list, "method 'onViewClicked'");
    viewTvPoliceList = view;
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
    PoliceMainActivity target = this.target;
    // Unbinding twice throws. The first call clears target and the bound fields, and the listeners
    // below are removed so the views stop calling into the finished activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;

    viewTvPolice.setOnClickListener(null);
    viewTvPolice = null;
    viewTvPoliceList.setOnClickListener(null);
    viewTvPoliceList = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
  }
}
