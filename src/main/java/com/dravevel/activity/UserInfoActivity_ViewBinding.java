/*
 * Connects UserInfoActivity's bound fields and click methods to views looked up by id, and undoes
 * that in unbind. The constructor finds seven views in the source view, fails if any is missing or
 * has another type, and attaches debounced listeners that call changePhone and back. The two
 * clickable views are kept in fields so unbind can remove their listeners; unbind also clears
 * every bound field and may run only once.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null afterwards marks the bindings as released.
   */
  private UserInfoActivity target;

  /**
   * The changePhoneLL view, kept so that unbind can detach its listener; view2131296655 does the
   * same for headerBackIV.
   */
  private View view2131296452;

  private View view2131296655;

  @UiThread
  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // With no view given, it searches the activity's whole window through the decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error raised when the id is missing or the
    // view has another type.
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.departmentTV = Utils.findRequiredViewAsType(source, R.id.departmentTV, "field 'departmentTV'", TextView.class);
    target.dutyTV = Utils.findRequiredViewAsType(source, R.id.dutyTV, "field 'dutyTV'", TextView.class);
    target.genderTV = Utils.findRequiredViewAsType(source, R.id.genderTV, "field 'genderTV'", TextView.class);
    target.phoneTV = Utils.findRequiredViewAsType(source, R.id.phoneTV, "field 'phoneTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.changePhoneLL, "method 'changePhone'");
    view2131296452 = view;
    // Debounced, so taps in quick succession call changePhone only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.changePhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    view2131296655 = view;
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
    UserInfoActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.headIV = null;
    target.nameTV = null;
    target.departmentTV = null;
    target.dutyTV = null;
    target.genderTV = null;
    target.phoneTV = null;

    // Listeners are removed so that the views no longer hold references back to the activity.
    view2131296452.setOnClickListener(null);
    view2131296452 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
