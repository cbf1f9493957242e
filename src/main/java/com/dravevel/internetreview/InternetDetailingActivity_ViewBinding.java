/*
 * Binds the activity's layout views to its fields and sends clicks on five views to one
 * onViewClicked handler, which must branch on the clicked view's id. The constructor that takes
 * only the activity uses the window's decor view as the search root. unbind reverses everything by
 * nulling the fields, clearing each listener and releasing the stored views, and a second call
 * throws.
 */
package com.dravevel.internetreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.imgselect.ImageSelectionView;

public class InternetDetailingActivity_ViewBinding implements Unbinder {
  private InternetDetailingActivity target;

  /**
   * Each clickable view is stored so its listener can be cleared in unbind. Only tv_handle_type is
   * also exposed as an activity field; the other four exist just here.
   */
  private View viewTvHandleType;
  private View viewHeaderBackIV;
  private View viewTvHandleResult;
  private View viewTvPhone;
  private View viewTvCommit;

  @UiThread
  public InternetDetailingActivity_ViewBinding(InternetDetailingActivity target) {
    // The decor view covers the whole window, so this works only after the activity has set its
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetDetailingActivity_ViewBinding(final InternetDetailingActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    // The view is looked up once and used twice, first cast to a TextView for the field and then
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.tv_handle_type, "field 'mTvHandleType' and method 'onViewClicked'");
    target.mTvHandleType = Utils.castView(view, R.id.tv_handle_type, "field 'mTvHandleType'", TextView.class);
    viewTvHandleType = view;
    // All five listeners forward to the same handler, and the debouncing base class stops a fast
    // double tap from firing it twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The custom image picker is bound by its exact class, so the layout element must be that type
    // or the cast fails at bind time.
    target.remaksImgselectedview = Utils.findRequiredViewAsType(source, R.id.remaks_imgselectedview, "field 'remaksImgselectedview'", ImageSelectionView.class);
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_handle_result and tv_phone get click handling but no field, so the activity reaches them
    // only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_handle_result, "method 'onViewClicked'");
    viewTvHandleResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
    viewTvPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    viewTvCommit = view;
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
    InternetDetailingActivity target = this.target;
    // This check makes unbind one-shot: after the first call, target is null and any repeat call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.ll_bottom = null;
    target.mTvHandleType = null;
    target.remaksImgselectedview = null;
    target.ll_back = null;

    // Listener removal uses the kept view references, which remain valid here because only the
    // activity's fields were cleared above.
    viewTvHandleType.setOnClickListener(null);
    viewTvHandleType = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewTvHandleResult.setOnClickListener(null);
    viewTvHandleResult = null;
    viewTvPhone.setOnClickListener(null);
    viewTvPhone = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
