/*
 * Binds OnePoliceActivity's phone entry field and title text through ButterKnife. Clicks on the
 * back icon and on the police_ll row go to one onViewClicked(View) handler, which tells them apart
 * by the clicked view. unbind reverses the setup and may run only once.
 */
package com.dravevel.activity.police;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class OnePoliceActivity_ViewBinding implements Unbinder {
  private OnePoliceActivity target;

  private View viewHeaderBackIV;
  private View viewPoliceLl;

  @UiThread
  public OnePoliceActivity_ViewBinding(OnePoliceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnePoliceActivity_ViewBinding(final OnePoliceActivity target, View source) {
    this.target = target;

    View view;
    // The field named mEtPhone is bound to the view whose id is userNameET. findRequiredViewAsType
    // throws if that view is absent or is not an EditText.
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'mEtPhone'", EditText.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a rapid double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.police_ll, "method 'onViewClicked'");
    viewPoliceLl = view;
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
    OnePoliceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.headerTitleTV = null;

    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewPoliceLl.setOnClickListener(null);
    viewPoliceLl = null;
  }
}
