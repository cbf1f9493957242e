/*
 * Looks up each view of SigninActivity's layout by id, stores it in the matching field, and wires
 * debounced click listeners from the header right text, the sign-in image and the back image to
 * jumpToSignin, signinIVClick and back. The clicked views are kept so unbind can detach their
 * listeners. unbind clears every field and listener and may run once; a second call throws.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dravevel.scenic.mgc.R;

public class SigninActivity_ViewBinding implements Unbinder {
  private SigninActivity target;

  private View headerRightView;
  private View signInIVView;
  private View headerBackIVView;

  /**
   * Searches from the window's decor view, so the activity's content must already be set.
   */
  @UiThread
  public SigninActivity_ViewBinding(SigninActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SigninActivity_ViewBinding(final SigninActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws, naming the field or method in its message, when the id is
    // absent or the view has another type.
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerRightTV, "field 'headerRightTV' and method 'jumpToSignin'");
    target.headerRightTV = Utils.castView(view, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    headerRightView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on a posted
    // callback, so a quick double tap makes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSignin();
      }
    });
    target.mapMV = Utils.findRequiredViewAsType(source, R.id.mapMV, "field 'mapMV'", MapView.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.scenicTV = Utils.findRequiredViewAsType(source, R.id.scenicTV, "field 'scenicTV'", TextView.class);
    target.locationTV = Utils.findRequiredViewAsType(source, R.id.locationTV, "field 'locationTV'", TextView.class);
    target.timeTV = Utils.findRequiredViewAsType(source, R.id.timeTV, "field 'timeTV'", TextView.class);
    target.signInCountTV = Utils.findRequiredViewAsType(source, R.id.signInCountTV, "field 'signInCountTV'", TextView.class);
    target.mImgLocation = Utils.findRequiredViewAsType(source, R.id.img_location, "field 'mImgLocation'", ImageView.class);
    // The sign-in image has no field; the view is kept only so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.signInIV, "method 'signinIVClick'");
    signInIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signinIVClick();
      }
    });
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
    SigninActivity target = this.target;
    // Nulling target first makes a repeat call fail here instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.headerRightTV = null;
    target.mapMV = null;
    target.dateTV = null;
    target.scenicTV = null;
    target.locationTV = null;
    target.timeTV = null;
    target.signInCountTV = null;
    target.mImgLocation = null;

    // Removing the listeners drops their references to the activity.
    headerRightView.setOnClickListener(null);
    headerRightView = null;
    signInIVView.setOnClickListener(null);
    signInIVView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
  }
}
