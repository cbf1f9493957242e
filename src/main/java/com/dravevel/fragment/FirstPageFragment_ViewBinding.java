/*
 * Connects a FirstPageFragment to its layout by finding twenty-one views in the given root by id
 * and storing each, cast to its widget type, in the matching fragment field; unbind sets the same
 * twenty-one fields back to null. No click listeners are attached, so clearing the fields is all
 * unbind has to undo. The constructor must run on the UI thread, and unbind may run only once per
 * binding.
 */
package com.dravevel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

/**
 * <p>ButterKnife自动生成的类</p>
 * <p>首页fragment</p>
 */
public class FirstPageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private FirstPageFragment target;

  @UiThread
  public FirstPageFragment_ViewBinding(FirstPageFragment target, View source) {
    this.target = target;

    // A view missing from source, or of another class, makes the lookup throw with the quoted
    // field name, so the layout must contain every id below.
    target.headerBackIV = Utils.findRequiredViewAsType(source, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.headerRightTV = Utils.findRequiredViewAsType(source, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.noticeVF = Utils.findRequiredViewAsType(source, R.id.noticeVF, "field 'noticeVF'", ViewFlipper.class);
    target.dateTV = Utils.findRequiredViewAsType(source, R.id.dateTV, "field 'dateTV'", TextView.class);
    target.cityNameTV = Utils.findRequiredViewAsType(source, R.id.cityNameTV, "field 'cityNameTV'", TextView.class);
    // bgRL is cast to LinearLayout, so the view with this id must be a LinearLayout or a subclass
    // of it.
    target.bgRL = Utils.findRequiredViewAsType(source, R.id.bgRL, "field 'bgRL'", LinearLayout.class);
    target.menuRV = Utils.findRequiredViewAsType(source, R.id.menuRV, "field 'menuRV'", RecyclerView.class);
    // The id first_scroll fills the field scrollView; ids and field names need not match.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.first_scroll, "field 'scrollView'", ScrollView.class);
    // The head_ fields come in groups of first, second and thread, each with a weather text, a
    // temperature text and an image.
    target.head_tv_qlty = Utils.findRequiredViewAsType(source, R.id.head_tv_qlty, "field 'head_tv_qlty'", TextView.class);
    target.head_tv_hum = Utils.findRequiredViewAsType(source, R.id.head_tv_hum, "field 'head_tv_hum'", TextView.class);
    target.head_tvweather_first = Utils.findRequiredViewAsType(source, R.id.head_tvweather_first, "field 'head_tvweather_first'", TextView.class);
    target.head_tvweather_second = Utils.findRequiredViewAsType(source, R.id.head_tvweather_second, "field 'head_tvweather_second'", TextView.class);
    target.head_tvweather_thread = Utils.findRequiredViewAsType(source, R.id.head_tvweather_thread, "field 'head_tvweather_thread'", TextView.class);
    target.head_tv_tmp_second = Utils.findRequiredViewAsType(source, R.id.head_tv_tmp_second, "field 'head_tv_tmp_second'", TextView.class);
    target.head_tv_tmp_thread = Utils.findRequiredViewAsType(source, R.id.head_tv_tmp_thread, "field 'head_tv_tmp_thread'", TextView.class);
    target.head_tv_tmp_first = Utils.findRequiredViewAsType(source, R.id.head_tv_tmp_first, "field 'head_tv_tmp_first'", TextView.class);
    target.head_img_first = Utils.findRequiredViewAsType(source, R.id.head_img_first, "field 'head_img_first'", ImageView.class);
    target.head_img_second = Utils.findRequiredViewAsType(source, R.id.head_img_second, "field 'head_img_second'", ImageView.class);
    target.head_img_thread = Utils.findRequiredViewAsType(source, R.id.head_img_thread, "field 'head_img_thread'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstPageFragment target = this.target;
    // A second call finds target null and throws instead of touching the fragment again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Same fields as the constructor; leaving any line out here would keep that view referenced by
    // the fragment after unbind.
    target.headerBackIV = null;
    target.headerTitleTV = null;
    target.headerRightTV = null;
    target.sl_refresh = null;
    target.noticeVF = null;
    target.dateTV = null;
    target.cityNameTV = null;
    target.bgRL = null;
    target.menuRV = null;
    target.scrollView = null;
    target.head_tv_qlty = null;
    target.head_tv_hum = null;
    target.head_tvweather_first = null;
    target.head_tvweather_second = null;
    target.head_tvweather_thread = null;
    target.head_tv_tmp_second = null;
    target.head_tv_tmp_thread = null;
    target.head_tv_tmp_first = null;
    target.head_img_first = null;
    target.head_img_second = null;
    target.head_img_thread = null;
  }
}
