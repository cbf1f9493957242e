/*
 * Binds twelve view fields of EleFollowListActivity to views found by id in its layout, and later
 * clears them. The constructors look up each view under a root view and assign it, cast to the
 * field's type. unbind() then nulls the same fields and drops the binding's reference to the
 * activity, so each instance supports one bind followed by one unbind.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.map.MapContainer;
import com.dravevel.view.web.ProgressWebView;
import com.flyco.tablayout.SegmentTabLayout;

public class EleFollowListActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null by unbind(), and that null is how a second unbind
   * is detected.
   */
  private EleFollowListActivity target;

  @UiThread
  public EleFollowListActivity_ViewBinding(EleFollowListActivity target) {
    // With no root given, lookups start from the window's decor view, so every view in the
    // activity's content is reachable.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleFollowListActivity_ViewBinding(EleFollowListActivity target, View source) {
    this.target = target;

    // Each lookup is a required one: ButterKnife fails with an exception naming the field if the
    // id is absent or the view is of another type, so a layout change surfaces here rather than as
    // a later null field.
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mapcontainer = Utils.findRequiredViewAsType(source, R.id.mapcontainer1, "field 'mapcontainer'", MapContainer.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_ele_an, "field 'scrollView'", ScrollView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.ac_electron_an_rv, "field 'mRv'", RecyclerView.class);
    target.mTvcollectList = Utils.findRequiredViewAsType(source, R.id.tv_collect_list, "field 'mTvcollectList'", TextView.class);
    target.mTvShijian = Utils.findRequiredViewAsType(source, R.id.tv_shijian_list, "field 'mTvShijian'", TextView.class);
    target.mTvJinj = Utils.findRequiredViewAsType(source, R.id.tv_shijian_jjbj, "field 'mTvJinj'", TextView.class);
    target.mImgBtnJoinBigMap = Utils.findRequiredViewAsType(source, R.id.activity_electron_an_imgbtn_JoinBigMap, "field 'mImgBtnJoinBigMap'", ImageView.class);
    target.webViewEleAn = Utils.findRequiredViewAsType(source, R.id.webView_ele_an, "field 'webViewEleAn'", ProgressWebView.class);
    target.mSegTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mSegTabLayout'", SegmentTabLayout.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_ele_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_ele_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleFollowListActivity target = this.target;
    // A second call fails fast instead of silently nulling fields that may by then belong to a
    // newer binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the binding no longer holds the activity even
    // if a later step throws.
    this.target = null;

    target.headerTitleTV = null;
    target.mapcontainer = null;
    target.scrollView = null;
    target.mRv = null;
    target.mTvcollectList = null;
    target.mTvShijian = null;
    target.mTvJinj = null;
    target.mImgBtnJoinBigMap = null;
    target.webViewEleAn = null;
    target.mSegTabLayout = null;
    target.llTop = null;
    target.llBottom = null;
  }
}
