package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class ComplainDetailActivity_ViewBinding implements Unbinder {
  private ComplainDetailActivity target;

  private View headerBackView;

  @UiThread
  public ComplainDetailActivity_ViewBinding(ComplainDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainDetailActivity_ViewBinding(final ComplainDetailActivity target, View source) {
    this.target = target;

    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.complainProcessIV = Utils.findRequiredViewAsType(source, R.id.complainProcessIV, "field 'complainProcessIV'", ImageView.class);
    target.complainProcessTV = Utils.findRequiredViewAsType(source, R.id.complainProcessTV, "field 'complainProcessTV'", TextView.class);
    target.beComplainComTV = Utils.findRequiredViewAsType(source, R.id.beComplainComTV, "field 'beComplainComTV'", TextView.class);
    target.complainTypeTV = Utils.findRequiredViewAsType(source, R.id.complainTypeTV, "field 'complainTypeTV'", TextView.class);
    target.complainPhoneTV = Utils.findRequiredViewAsType(source, R.id.complainPhoneTV, "field 'complainPhoneTV'", TextView.class);
    target.complainContentTV = Utils.findRequiredViewAsType(source, R.id.complainContentTV, "field 'complainContentTV'", TextView.class);
    target.complainSuggestTV = Utils.findRequiredViewAsType(source, R.id.complainSuggestTV, "field 'complainSuggestTV'", TextView.class);
    target.complainSuggestLL = Utils.findRequiredViewAsType(source, R.id.complainSuggestLL, "field 'complainSuggestLL'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.complaintitle, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.complainName, "field 'mTvName'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.complainSex, "field 'mTvSex'", TextView.class);
    target.mImgRv = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mImgRv'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    headerBackView = view;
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
    ComplainDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.txt_time = null;
    target.complainProcessIV = null;
    target.complainProcessTV = null;
    target.beComplainComTV = null;
    target.complainTypeTV = null;
    target.complainPhoneTV = null;
    target.complainContentTV = null;
    target.complainSuggestTV = null;
    target.complainSuggestLL = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvSex = null;
    target.mImgRv = null;

    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
