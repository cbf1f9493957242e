/*
 * Connects a MeFragment to its layout: the constructor stores nine views in fragment fields and
 * attaches click listeners to five views that call the fragment's jump methods. The ll_task view
 * is both a field and a click target. Each clicked view is also kept in a field of this class, so
 * unbind can remove its listener after nulling the fragment's fields; unbind may run only once per
 * binding.
 */
package com.dravevel.fragment;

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

/**
 * <p>ButterKnife自动生成的类</p>
 * <p>个人信息</p>
 */
public class MeFragment_ViewBinding implements Unbinder {
  private MeFragment target;

  /**
   * These five fields hold the clicked views only so that unbind can detach their listeners.
   */
  private View view2131296858;

  private View view2131297105;

  private View view2131296554;

  private View view2131297369;

  private View view2131297084;

  /**
   * target is final so the anonymous listeners can call back into the fragment.
   */
  @UiThread
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.departmentTV = Utils.findRequiredViewAsType(source, R.id.departmentTV, "field 'departmentTV'", TextView.class);
    target.typeTV = Utils.findRequiredViewAsType(source, R.id.typeTV, "field 'typeTV'", TextView.class);
    target.headerBackIV = Utils.findRequiredViewAsType(source, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    target.headIV = Utils.findRequiredViewAsType(source, R.id.headIV, "field 'headIV'", ImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.mTvTask = Utils.findRequiredViewAsType(source, R.id.me_tv_task, "field 'mTvTask'", TextView.class);
    target.mImgTask = Utils.findRequiredViewAsType(source, R.id.me_img_task, "field 'mImgTask'", ImageView.class);
    // Looked up once as a plain View and then cast for the field, so the same instance gets the
    // listener; the quoted text names both uses in any error.
    View view = Utils.findRequiredView(source, R.id.ll_task, "field 'mLL_task' and method 'jumpToTask'");
    target.mLL_task = Utils.castView(view, R.id.ll_task, "field 'mLL_task'", LinearLayout.class);
    view2131296858 = view;
    // ButterKnife's DebouncingOnClickListener suppresses repeat clicks that arrive in quick
    // succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToTask();
      }
    });
    // The remaining four views only take clicks, so none of them is stored in a fragment field.
    view = Utils.findRequiredView(source, R.id.signinLL, "method 'jumpToSignin'");
    view2131297105 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSignin();
      }
    });
    view = Utils.findRequiredView(source, R.id.dutyLL, "method 'jumpToDuty'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToDuty();
      }
    });
    view = Utils.findRequiredView(source, R.id.userInfoLL, "method 'jumpToUserInfo'");
    view2131297369 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToUserInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingLL, "method 'jumpToSetting'");
    view2131297084 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSetting();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first, so a repeated unbind throws above.
    this.target = null;

    target.headerTitleTV = null;
    target.departmentTV = null;
    target.typeTV = null;
    target.headerBackIV = null;
    target.headIV = null;
    target.nameTV = null;
    target.mTvTask = null;
    target.mImgTask = null;
    target.mLL_task = null;

    // Removing the listeners stops the kept views from calling into the fragment after unbind; the
    // references are then dropped.
    view2131296858.setOnClickListener(null);
    view2131296858 = null;
    view2131297105.setOnClickListener(null);
    view2131297105 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
    view2131297369.setOnClickListener(null);
    view2131297369 = null;
    view2131297084.setOnClickListener(null);
    view2131297084 = null;
  }
}
