/*
 * Fills EleFollowDetailActivity's title and map fields from its layout and wires the back button
 * and controllerLL to back and controllerClick through debouncing click listeners. unbind clears
 * the fields and listeners, and it throws if called a second time.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dravevel.scenic.mgc.R;

public class EleFollowDetailActivity_ViewBinding implements Unbinder {
  private EleFollowDetailActivity target;

  private View view2131296655;

  private View view2131296507;

  @UiThread
  public EleFollowDetailActivity_ViewBinding(EleFollowDetailActivity target) {
    // The root is the decor view, so the layout must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleFollowDetailActivity_ViewBinding(final EleFollowDetailActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // The lookup throws unless mapMV's id resolves to a MapView.
    target.mapMV = Utils.findRequiredViewAsType(source, R.id.mapMV, "field 'mapMV'", MapView.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // controllerLL has no activity field; it is found only to attach its listener.
    view = Utils.findRequiredView(source, R.id.controllerLL, "method 'controllerClick'");
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controllerClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EleFollowDetailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mapMV = null;

    // Each kept view loses its listener and reference, so nothing still points back to the
    // activity.
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
  }
}
