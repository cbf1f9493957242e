/*
 * Binds the views of one layout to fields of a SlmFirstPageFragment and later releases them. The
 * constructor looks up each view by resource id inside a given root view and writes it straight
 * into the matching fragment field. unbind() then sets every one of those fields back to null and
 * drops this object's own reference. The binding holds its fragment only between construction and
 * the first unbind() call, so unbind() can succeed at most once per instance.
 */
package com.dravevel.slm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

/**
 * Its fields are assigned directly rather than through setters, so every bound field in
 * SlmFirstPageFragment must be visible within this package, not private.
 */
public class SlmFirstPageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), and it doubles as the "already unbound" flag.
   */
  private SlmFirstPageFragment target;

  /**
   * Annotated for the main thread because it touches views; source must be the inflated root that
   * contains every id used below.
   */
  @UiThread
  public SlmFirstPageFragment_ViewBinding(SlmFirstPageFragment target, View source) {
    // Stored before any lookup, so if a lookup below throws, this object still refers to a
    // fragment whose fields may be only partly filled.
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong class throws, with the quoted
    // field description in the error message, instead of leaving a field null. Field names and ids
    // need not match, as with mTv_qlty and head_tv_qlty.
    target.mTv_qlty = Utils.findRequiredViewAsType(source, R.id.head_tv_qlty, "field 'mTv_qlty'", TextView.class);
    target.head_tv_hum = Utils.findRequiredViewAsType(source, R.id.head_tv_hum, "field 'head_tv_hum'", TextView.class);
    target.head_img_thread = Utils.findRequiredViewAsType(source, R.id.head_img_thread, "field 'head_img_thread'", ImageView.class);
    target.head_tvweather_thread = Utils.findRequiredViewAsType(source, R.id.head_tvweather_thread, "field 'head_tvweather_thread'", TextView.class);
    target.head_tv_tmp_thread = Utils.findRequiredViewAsType(source, R.id.head_tv_tmp_thread, "field 'head_tv_tmp_thread'", TextView.class);
    target.head_img_second = Utils.findRequiredViewAsType(source, R.id.head_img_second, "field 'head_img_second'", ImageView.class);
    target.head_tvweather_second = Utils.findRequiredViewAsType(source, R.id.head_tvweather_second, "field 'head_tvweather_second'", TextView.class);
    target.head_tv_tmp_second = Utils.findRequiredViewAsType(source, R.id.head_tv_tmp_second, "field 'head_tv_tmp_second'", TextView.class);
    target.mImgToaday = Utils.findRequiredViewAsType(source, R.id.head_img_first, "field 'mImgToaday'", ImageView.class);
    target.head_tvweather_first = Utils.findRequiredViewAsType(source, R.id.head_tvweather_first, "field 'head_tvweather_first'", TextView.class);
    target.head_tv_tmp_first = Utils.findRequiredViewAsType(source, R.id.head_tv_tmp_first, "field 'head_tv_tmp_first'", TextView.class);
    target.head_tv_youke = Utils.findRequiredViewAsType(source, R.id.head_tv_youke, "field 'head_tv_youke'", TextView.class);
    target.head_tv_fuhedu = Utils.findRequiredViewAsType(source, R.id.head_tv_fuhedu, "field 'head_tv_fuhedu'", TextView.class);
    target.head_tv_shushidu = Utils.findRequiredViewAsType(source, R.id.head_tv_shushidu, "field 'head_tv_shushidu'", TextView.class);
    target.item_tv_first_num = Utils.findRequiredViewAsType(source, R.id.item_tv_first_num, "field 'item_tv_first_num'", TextView.class);
    target.item_tv_second_num = Utils.findRequiredViewAsType(source, R.id.item_tv_second_num, "field 'item_tv_second_num'", TextView.class);
    target.item_tv_thrild_num = Utils.findRequiredViewAsType(source, R.id.item_tv_thrild_num, "field 'item_tv_thrild_num'", TextView.class);
    target.item_tv_first_num1 = Utils.findRequiredViewAsType(source, R.id.item_tv_first_num1, "field 'item_tv_first_num1'", TextView.class);
    target.item_tv_second_num1 = Utils.findRequiredViewAsType(source, R.id.item_tv_second_num1, "field 'item_tv_second_num1'", TextView.class);
    target.item_tv_thrild_num1 = Utils.findRequiredViewAsType(source, R.id.item_tv_thrild_num1, "field 'item_tv_thrild_num1'", TextView.class);
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
    target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
    target.headerBackIV = Utils.findRequiredViewAsType(source, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.headerRightTV = Utils.findRequiredViewAsType(source, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    target.sl_refresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'sl_refresh'", SwipeRefreshLayout.class);
    target.noticeVF = Utils.findRequiredViewAsType(source, R.id.noticeVF, "field 'noticeVF'", ViewFlipper.class);
    target.menuRV = Utils.findRequiredViewAsType(source, R.id.menuRV, "field 'menuRV'", RecyclerView.class);
    // The scrollView field is bound to the id first_scroll, so renaming the layout id means
    // changing this line too.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.first_scroll, "field 'scrollView'", ScrollView.class);
  }

  /**
   * Subclasses that override this must call super so the fields listed here are cleared too.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local first so the member can be cleared before the fields are.
    SlmFirstPageFragment target = this.target;
    // A second call finds target null and fails here, so unbinding twice is reported rather than
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the fragment is already detached from this binding while they
    // are being nulled.
    this.target = null;

    // Every field set in the constructor is nulled here, so the fragment keeps no view references;
    // a field added above must also be added below.
    target.mTv_qlty = null;
    target.head_tv_hum = null;
    target.head_img_thread = null;
    target.head_tvweather_thread = null;
    target.head_tv_tmp_thread = null;
    target.head_img_second = null;
    target.head_tvweather_second = null;
    target.head_tv_tmp_second = null;
    target.mImgToaday = null;
    target.head_tvweather_first = null;
    target.head_tv_tmp_first = null;
    target.head_tv_youke = null;
    target.head_tv_fuhedu = null;
    target.head_tv_shushidu = null;
    target.item_tv_first_num = null;
    target.item_tv_second_num = null;
    target.item_tv_thrild_num = null;
    target.item_tv_first_num1 = null;
    target.item_tv_second_num1 = null;
    target.item_tv_thrild_num1 = null;
    target.tv1 = null;
    target.tv2 = null;
    target.tv3 = null;
    target.headerBackIV = null;
    target.headerTitleTV = null;
    target.headerRightTV = null;
    target.sl_refresh = null;
    target.noticeVF = null;
    target.menuRV = null;
    target.scrollView = null;
  }
}
