/*
 * Binds the complain list's ListView and reminder TextView from the inflated view into the
 * fragment's fields, and clears them on unbind.
 */
package com.dravevel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class ComplainListFragment_ViewBinding implements Unbinder {
  private ComplainListFragment target;

  @UiThread
  public ComplainListFragment_ViewBinding(ComplainListFragment target, View source) {
    this.target = target;

    target.complainLV = Utils.findRequiredViewAsType(source, R.id.complainLV, "field 'complainLV'", ListView.class);
    target.remindTV = Utils.findRequiredViewAsType(source, R.id.remindTV, "field 'remindTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainListFragment target = this.target;
    // Nulling target first makes a repeated unbind fail fast; after unbind both fragment fields
    // are null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.complainLV = null;
    target.remindTV = null;
  }
}
