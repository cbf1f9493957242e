/*
 * Binds the fragment's message list and view animator from the given root view, and unbind nulls
 * both fields so the fragment stops holding those views.
 */
package com.dravevel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class MessageListFragment_ViewBinding implements Unbinder {
  private MessageListFragment target;

  @UiThread
  public MessageListFragment_ViewBinding(MessageListFragment target, View source) {
    this.target = target;

    target.messageLV = Utils.findRequiredViewAsType(source, R.id.messageLV, "field 'messageLV'", ListView.class);
    target.Va = Utils.findRequiredViewAsType(source, R.id.viewanunater, "field 'Va'", ViewAnimator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageListFragment target = this.target;
    // Calling unbind a second time throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.messageLV = null;
    target.Va = null;
  }
}
