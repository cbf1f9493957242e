/*
 * Connects NewInfoAnnounceActivity's view fields and click handlers to the views under a root
 * view; the one-argument constructor uses the window's decor view as that root. Four views get
 * debouncing click listeners: submitTV calls submit, headerRightTV and headerBackIV call back, and
 * messageTypeLL calls chooseInfoType. unbind reverses this by nulling the activity's fields and
 * detaching every listener, and it may run only once.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class NewInfoAnnounceActivity_ViewBinding implements Unbinder {
  private NewInfoAnnounceActivity target;

  /**
   * These fields keep each view that received a click listener, so unbind can detach it later.
   */
  private View view2131297135;

  private View view2131296660;

  private View view2131296916;

  private View view2131296655;

  @UiThread
  public NewInfoAnnounceActivity_ViewBinding(NewInfoAnnounceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewInfoAnnounceActivity_ViewBinding(final NewInfoAnnounceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error naming the field if the view is absent or of the wrong type,
    // so the layout must contain every one of these ids.
    target.messageTypeRG = Utils.findRequiredViewAsType(source, R.id.messageTypeRG, "field 'messageTypeRG'", RadioGroup.class);
    target.yesRB = Utils.findRequiredViewAsType(source, R.id.yesRB, "field 'yesRB'", RadioButton.class);
    target.noRB = Utils.findRequiredViewAsType(source, R.id.noRB, "field 'noRB'", RadioButton.class);
    target.titleET = Utils.findRequiredViewAsType(source, R.id.titleET, "field 'titleET'", EditText.class);
    target.contentET = Utils.findRequiredViewAsType(source, R.id.contentET, "field 'contentET'", EditText.class);
    target.messageTypeTV = Utils.findRequiredViewAsType(source, R.id.messageTypeTV, "field 'messageTypeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submitTV, "field 'submitTV' and method 'submit'");
    target.submitTV = Utils.castView(view, R.id.submitTV, "field 'submitTV'", TextView.class);
    view2131297135 = view;
    // The debouncing listener ignores a click that follows too closely on one already handled,
    // which keeps a quick double tap from calling submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
    target.announceSelectRV = Utils.findRequiredViewAsType(source, R.id.announceSelectRV, "field 'announceSelectRV'", RecyclerView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // headerRightTV is both stored as a field and wired to back, so it acts as a cancel button.
    view = Utils.findRequiredView(source, R.id.headerRightTV, "field 'headerRightTV' and method 'back'");
    target.headerRightTV = Utils.castView(view, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    view2131296660 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // messageTypeLL is not stored on the activity; it is kept here only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.messageTypeLL, "method 'chooseInfoType'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseInfoType();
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
    NewInfoAnnounceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a later call sees the bindings as already gone.
    this.target = null;

    target.messageTypeRG = null;
    target.yesRB = null;
    target.noRB = null;
    target.titleET = null;
    target.contentET = null;
    target.messageTypeTV = null;
    target.submitTV = null;
    target.announceSelectRV = null;
    target.headerTitleTV = null;
    target.headerRightTV = null;

    // Removing the listeners drops the views' references back to the activity through them.
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
    view2131296660.setOnClickListener(null);
    view2131296660 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
