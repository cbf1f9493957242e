/*
 * Connects the sign-in screen's views to the fields of an EmployeeSigninActivity and to its two
 * click handlers, and undoes both on unbind. Lookups go through Butterknife's Utils, which fail
 * with the given description when an id is missing. The two clickable views are kept here so their
 * listeners can be removed later.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class EmployeeSigninActivity_ViewBinding implements Unbinder {
  private EmployeeSigninActivity target;

  /**
   * dateLLView and headerBackIVView are kept only to detach their listeners in unbind;
   * headerBackIV has no field in the activity.
   */
  private View dateLLView;

  private View headerBackIVView;

  @UiThread
  public EmployeeSigninActivity_ViewBinding(EmployeeSigninActivity target) {
    // Searches the whole window, starting at the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeSigninActivity_ViewBinding(final EmployeeSigninActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.totalTV = Utils.findRequiredViewAsType(source, R.id.totalTV, "field 'totalTV'", TextView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    // dateLL is both a field and a click target; its debounced listener opens the month picker
    // through showOrHidecalendarIV.
    view = Utils.findRequiredView(source, R.id.dateLL, "field 'dateLL' and method 'showOrHidecalendarIV'");
    target.dateLL = Utils.castView(view, R.id.dateLL, "field 'dateLL'", LinearLayout.class);
    dateLLView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHidecalendarIV();
      }
    });
    target.mySigninListLV = Utils.findRequiredViewAsType(source, R.id.mySigninListLV, "field 'mySigninListLV'", ListView.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    headerBackIVView = view;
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
    EmployeeSigninActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.totalTV = null;
    target.headIV = null;
    target.nameTV = null;
    target.dateTV = null;
    target.dateLL = null;
    target.mySigninListLV = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    dateLLView.setOnClickListener(null);
    dateLLView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
  }
}
