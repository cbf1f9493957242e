/*
 * Unbinder for MonitorNewActivity. It binds the header title, the header right image, a TabLayout
 * and a ViewPager to the activity's fields. Clicks on the header right image, the header back
 * image and the img_more view all go to one onViewClicked(View), which gets the clicked view to
 * tell them apart. Each clickable view is also kept here, so unbind can remove its listener after
 * nulling the fields.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class MonitorNewActivity_ViewBinding implements Unbinder {
  private MonitorNewActivity target;

  /**
   * The three clickable views are kept for unbind; headerRightIV is also a field of the activity,
   * the other two are not.
   */
  private View viewHeaderRightIV;
  private View viewHeaderBackIV;
  private View viewImgMore;

  @UiThread
  public MonitorNewActivity_ViewBinding(MonitorNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorNewActivity_ViewBinding(final MonitorNewActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // One lookup serves both uses: castView checks the type of the view already found, and the
    // same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.headerRightIV, "field 'headerRightIV' and method 'onViewClicked'");
    target.headerRightIV = Utils.castView(view, R.id.headerRightIV, "field 'headerRightIV'", ImageView.class);
    viewHeaderRightIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so onViewClicked can branch on its id.
        target.onViewClicked(p0);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.activity_video_tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.activity_video_viewpager, "field 'mViewPager'", ViewPager.class);
    // The back and more views are found without a cast, since only listeners are attached to them.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    viewImgMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.headerRightIV = null;
    target.mTabLayout = null;
    target.mViewPager = null;

    // Each stored view has its listener removed, so no click reaches the activity after unbind.
    viewHeaderRightIV.setOnClickListener(null);
    viewHeaderRightIV = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
  }
}
