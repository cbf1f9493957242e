/*
 * Connects AdviceQueryActivity's annotated fields and click handler to views in its layout. Each
 * field is looked up with a required-view call, which fails with the given description if the id
 * is missing or has the wrong type. Four clickable views get debounced listeners that forward to
 * onViewClicked, and are kept so unbind can detach them. unbind clears every bound field and
 * listener and throws if called a second time.
 */
package com.dravevel.activity.advice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class AdviceQueryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is the marker that makes a second unbind throw.
   */
  private AdviceQueryActivity target;

  /**
   * This and the three view fields below are kept only so unbind can remove their click listeners.
   */
  private View viewHeaderTitleTV;

  private View viewHeaderBackIV;

  private View viewYacCancle;

  private View viewYacQueding;

  @UiThread
  public AdviceQueryActivity_ViewBinding(AdviceQueryActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceQueryActivity_ViewBinding(final AdviceQueryActivity target, View source) {
    this.target = target;

    View view;
    // headerTitleTV is both a bound field and a click source, so its error description names both.
    view = Utils.findRequiredView(source, R.id.headerTitleTV, "field 'headerTitleTV' and method 'onViewClicked'");
    target.headerTitleTV = Utils.castView(view, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    viewHeaderTitleTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.yChuiwei = Utils.findRequiredViewAsType(source, R.id.y_chuiwei, "field 'yChuiwei'", ImageView.class);
    target.yChuiweiTv = Utils.findRequiredViewAsType(source, R.id.y_chuiwei_tv, "field 'yChuiweiTv'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.advice_xq_tv_1, "field 'mTvContent'", TextView.class);
    target.mTvFrom = Utils.findRequiredViewAsType(source, R.id.advice_xq_tv_2, "field 'mTvFrom'", TextView.class);
    target.mTvDanwei = Utils.findRequiredViewAsType(source, R.id.advice_xq_tv_3, "field 'mTvDanwei'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.advice_xq_tv_4, "field 'mTvType'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.advice_xq_tv_5, "field 'mTvPhone'", TextView.class);
    target.mTvChuliContent = Utils.findRequiredViewAsType(source, R.id.advice_xq_tv_6, "field 'mTvChuliContent'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.y_advice_et_content, "field 'mEtContent'", EditText.class);
    target.mLLBottom = Utils.findRequiredViewAsType(source, R.id.ll_quecancle, "field 'mLLBottom'", LinearLayout.class);
    // The back icon, cancel and confirm views are click sources only, with no target field.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yac_adavicexq_tv_cancle, "method 'onViewClicked'");
    viewYacCancle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.yac_adavicexq_tv_queding, "method 'onViewClicked'");
    viewYacQueding = view;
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
    AdviceQueryActivity target = this.target;
    // A second call fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.yChuiwei = null;
    target.yChuiweiTv = null;
    target.mTvContent = null;
    target.mTvFrom = null;
    target.mTvDanwei = null;
    target.mTvType = null;
    target.mTvPhone = null;
    target.mTvChuliContent = null;
    target.mEtContent = null;
    target.mLLBottom = null;

    // Removing the listeners stops these views from calling onViewClicked on the activity after
    // unbinding.
    viewHeaderTitleTV.setOnClickListener(null);
    viewHeaderTitleTV = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewYacCancle.setOnClickListener(null);
    viewYacCancle = null;
    viewYacQueding.setOnClickListener(null);
    viewYacQueding = null;
  }
}
