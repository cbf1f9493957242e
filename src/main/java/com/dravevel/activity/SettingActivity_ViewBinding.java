/*
 * Unbinder for SettingActivity. It assigns three text views (header title, app name and version)
 * to the activity's fields. The logout view is wired to target.logout() and the header back image
 * to target.back(), both through debounced listeners. The two clickable views are held here rather
 * than on the activity, so unbind can detach them after nulling the fields.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  private View viewLogout;
  private View viewHeaderBackIV;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.appNameTV = Utils.findRequiredViewAsType(source, R.id.appNameTV, "field 'appNameTV'", TextView.class);
    target.versionTV = Utils.findRequiredViewAsType(source, R.id.versionTV, "field 'versionTV'", TextView.class);
    // Found without a type check; only its click is used, and the activity holds no field for it.
    view = Utils.findRequiredView(source, R.id.logout, "method 'logout'");
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logout();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    viewHeaderBackIV = view;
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
    SettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.appNameTV = null;
    target.versionTV = null;

    // Listeners are removed, so later taps on logout or back don't reach the unbound activity.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
  }
}
