/*
 * Wires eight views of a MainActivity to its fields and clears them again. The one-argument
 * constructor uses the window's decor view as the lookup root and passes it to the two-argument
 * constructor. That constructor fetches each id from the root and stores the view on the target,
 * and unbind later nulls the same fields. The binding holds the target until unbind, so unbind
 * comes after construction and may run once.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here means the bindings were already
   * cleared.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the requested
    // class, naming the quoted field in the message.
    target.firstPageLL = Utils.findRequiredViewAsType(source, R.id.firstPageLL, "field 'firstPageLL'", LinearLayout.class);
    target.contactLL = Utils.findRequiredViewAsType(source, R.id.contactLL, "field 'contactLL'", LinearLayout.class);
    target.messageLL = Utils.findRequiredViewAsType(source, R.id.messageLL, "field 'messageLL'", LinearLayout.class);
    target.meLL = Utils.findRequiredViewAsType(source, R.id.meLL, "field 'meLL'", LinearLayout.class);
    target.firstPageRedTV = Utils.findRequiredViewAsType(source, R.id.firstPageRedTV, "field 'firstPageRedTV'", TextView.class);
    target.contactRedTV = Utils.findRequiredViewAsType(source, R.id.contactRedTV, "field 'contactRedTV'", TextView.class);
    target.messageRedTV = Utils.findRequiredViewAsType(source, R.id.messageRedTV, "field 'messageRedTV'", TextView.class);
    target.meRedTV = Utils.findRequiredViewAsType(source, R.id.meRedTV, "field 'meRedTV'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind call fails here instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.firstPageLL = null;
    target.contactLL = null;
    target.messageLL = null;
    target.meLL = null;
    target.firstPageRedTV = null;
    target.contactRedTV = null;
    target.messageRedTV = null;
    target.meRedTV = null;
  }
}
