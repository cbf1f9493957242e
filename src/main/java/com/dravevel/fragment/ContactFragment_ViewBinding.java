/*
 * Connects a ContactFragment to its layout: the constructor finds seven views in the given root by
 * id and stores each, cast to its widget type, in the fragment's fields, and unbind sets those
 * fields back to null. Unbind may run only once per binding; a second call throws.
 */
package com.dravevel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.WaveSideBar;

public class ContactFragment_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; a null value here marks the binding as cleared.
   */
  private ContactFragment target;

  @UiThread
  public ContactFragment_ViewBinding(
      ContactFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if source has no view with this id or the view is not of the given class;
    // the quoted text names the field in that error.
    target.mContactRv = Utils.findRequiredViewAsType(source, R.id.rv_contacts,
        "field 'mContactRv'", RecyclerView.class);
    target.mVa = Utils.findRequiredViewAsType(source, R.id.contactVa,
        "field 'mVa'", ViewAnimator.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'",
        WaveSideBar.class);
    target.mSearchVa = Utils.findRequiredViewAsType(source, R.id.contact_search_va,
        "field 'mSearchVa'", ViewAnimator.class);
    target.mTextCancle = Utils.findRequiredViewAsType(source, R.id.contact_cancel,
        "field 'mTextCancle'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search2, "field 'imgSearch'", ImageView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the fields are nulled, so any later unbind call fails the check above.
    this.target = null;

    target.mContactRv = null;
    target.mVa = null;
    target.sideBar = null;
    target.mSearchVa = null;
    target.mTextCancle = null;
    target.imgSearch = null;
    target.searchET = null;
  }
}
