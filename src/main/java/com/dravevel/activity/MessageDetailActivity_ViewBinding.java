/*
 * Unbinder for MessageDetailActivity. It assigns four text views (title, content, time and header
 * title) to the activity's fields. The header back image gets a debounced click listener that
 * calls target.back(). unbind nulls the fields and detaches that listener.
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

public class MessageDetailActivity_ViewBinding implements Unbinder {
  private MessageDetailActivity target;

  /**
   * Held so unbind can detach the listener; the activity has no field for this view.
   */
  private View viewHeaderBackIV;

  @UiThread
  public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.messageTitleTV = Utils.findRequiredViewAsType(source, R.id.titleTV, "field 'messageTitleTV'", TextView.class);
    target.messageContentTV = Utils.findRequiredViewAsType(source, R.id.contentTV, "field 'messageContentTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // Found without a type cast, since only a click listener is attached to it.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    viewHeaderBackIV = view;
    // DebouncingOnClickListener drops clicks that arrive before the reset it posts after each
    // handled click has run, so a quick double tap calls back() once.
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
    MessageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageTitleTV = null;
    target.messageContentTV = null;
    target.timeTV = null;
    target.headerTitleTV = null;

    // The listener is removed before the reference is dropped, so the view no longer calls into
    // the unbound activity.
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
  }
}
