/*
 * Looks up the detail screen's views under a root view and stores them in the fields of an
 * OutPoliceDetailActivity. It also attaches click listeners to two of those views, and both
 * forward to the activity's onViewClicked. The one-argument constructor searches the activity's
 * window decor view. unbind undoes all of this by clearing the fields and the listeners, and it
 * may only be called once per binding.
 */
package com.dravevel.activity.outpolice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class OutPoliceDetailActivity_ViewBinding implements Unbinder {
  private OutPoliceDetailActivity target;

  /**
   * Holds the back-icon view only so unbind can detach its listener; the view has no field on the
   * activity.
   */
  private View view7f090082;

  /**
   * Holds the tv_updata view so unbind can detach the click listener attached to it below.
   */
  private View view7f090094;

  @UiThread
  public OutPoliceDetailActivity_ViewBinding(OutPoliceDetailActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutPoliceDetailActivity_ViewBinding(OutPoliceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mTv_Location = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'mTv_Location'", TextView.class);
    target.mTv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTv_content'", TextView.class);
    target.mImgShow = Utils.findRequiredViewAsType(source, R.id.img_je, "field 'mImgShow'", ImageView.class);
    target.imgTag = Utils.findRequiredViewAsType(source, R.id.img_tag, "field 'imgTag'", ImageView.class);
    target.tvTag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tvTag'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // A single lookup supplies both the tv_updata field and the click target, so the description
    // names both the field and the method.
    view = Utils.findRequiredView(source, R.id.tv_updata, "field 'tv_updata' and method 'onViewClicked'");
    target.tv_updata = Utils.castView(view, R.id.tv_updata, "field 'tv_updata'", TextView.class);
    view7f090094 = view;
    // Each anonymous listener captures the target activity, which is why unbind must later clear
    // it from the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLl_Bottom = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'mLl_Bottom'", LinearLayout.class);
    // The back icon is bound for clicks only, so there is a plain lookup with no cast and no field
    // assignment.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    view7f090082 = view;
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
    OutPoliceDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes any second unbind call fail at the check above.
    this.target = null;

    target.headerTitleTV = null;
    target.mTv_Location = null;
    target.mTv_content = null;
    target.mImgShow = null;
    target.imgTag = null;
    target.tvTag = null;
    target.tvTime = null;
    target.tv_updata = null;
    target.mLl_Bottom = null;

    // Removing the listeners drops the views' references to the captured activity; the view fields
    // are then nulled.
    view7f090094.setOnClickListener(null);
    view7f090094 = null;
    view7f090082.setOnClickListener(null);
    view7f090082 = null;
  }
}
