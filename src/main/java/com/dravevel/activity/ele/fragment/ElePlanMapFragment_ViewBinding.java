/*
 * Connects the fragment's two Butter Knife fields to views found under the given root view, and
 * sets them back to null in unbind.
 */
package com.dravevel.activity.ele.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.map.MapContainer;

public class ElePlanMapFragment_ViewBinding implements Unbinder {
  private ElePlanMapFragment target;

  @UiThread
  public ElePlanMapFragment_ViewBinding(ElePlanMapFragment target, View source) {
    this.target = target;

    target.mapcontainer = Utils.findRequiredViewAsType(source, R.id.mapcontainer1, "field 'mapcontainer'", MapContainer.class);
    target.mImgBtnJoinBigMap = Utils.findRequiredViewAsType(source, R.id.activity_electron_an_imgbtn_JoinBigMap, "field 'mImgBtnJoinBigMap'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ElePlanMapFragment target = this.target;
    // The target reference acts as the bound flag: the first unbind clears it, and any later call
    // throws before it touches the fragment's fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapcontainer = null;
    target.mImgBtnJoinBigMap = null;
  }
}
