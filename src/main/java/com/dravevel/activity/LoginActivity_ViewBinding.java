/*
 * Unbinder for LoginActivity. It assigns five views from the given root to the activity's fields:
 * the app name text, the user name and password fields, the login layout and the container. unbind
 * nulls them again. No click listeners are set here.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view has another type, so all five must
    // exist in the layout.
    target.tvAppName = Utils.findRequiredViewAsType(source, R.id.tv_app_name, "field 'tvAppName'", TextView.class);
    target.userNameET = Utils.findRequiredViewAsType(source, R.id.userNameET, "field 'userNameET'", EditText.class);
    target.passwordET = Utils.findRequiredViewAsType(source, R.id.passwordET, "field 'passwordET'", EditText.class);
    target.loginRL = Utils.findRequiredViewAsType(source, R.id.loginRL, "field 'loginRL'", RelativeLayout.class);
    target.containerLL = Utils.findRequiredViewAsType(source, R.id.containerLL, "field 'containerLL'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is cleared right after this check, so a second unbind hits it and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAppName = null;
    target.userNameET = null;
    target.passwordET = null;
    target.loginRL = null;
    target.containerLL = null;
  }
}
