/*
 * Binds ComplaintManagementActivity's title, tab bar and content frame by id, and sends clicks on
 * the header back view to back(); unbind clears the fields and the listener. Lookups throw
 * IllegalStateException when an id is missing or of the wrong type.
 */
package com.dravevel.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.flyco.tablayout.CommonTabLayout;

public class ComplaintManagementActivity_ViewBinding implements Unbinder {
  private ComplaintManagementActivity target;

  private View headerBackView;

  @UiThread
  public ComplaintManagementActivity_ViewBinding(ComplaintManagementActivity target) {
    // Searches the whole window from its decor view, so the layout must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintManagementActivity_ViewBinding(final ComplaintManagementActivity target,
      View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mTab = Utils.findRequiredViewAsType(source, R.id.comtab, "field 'mTab'", CommonTabLayout.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'mFlContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    // Kept only so unbind can remove the listener, since the target has no field for this view.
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
    ComplaintManagementActivity target = this.target;
    // A repeated unbind throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mTab = null;
    target.mFlContent = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
