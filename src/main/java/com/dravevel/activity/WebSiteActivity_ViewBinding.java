/*
 * Connects WebSiteActivity to its layout. The constructor looks up the two header text views and
 * the message list by id and stores them in the activity's fields, and sends clicks on the back
 * image to the activity's back(). unbind undoes this and may be called once.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class WebSiteActivity_ViewBinding implements Unbinder {
  private WebSiteActivity target;

  private View headerBackView;

  @UiThread
  public WebSiteActivity_ViewBinding(WebSiteActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebSiteActivity_ViewBinding(final WebSiteActivity target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view is of another type.
    target.headerRightTV = Utils.findRequiredViewAsType(source, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.messageLV = Utils.findRequiredViewAsType(source, R.id.messageLV, "field 'messageLV'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    headerBackView = view;
    // The debouncing listener drops rapid repeat clicks before calling back().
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
    WebSiteActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerRightTV = null;
    target.headerTitleTV = null;
    target.messageLV = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
