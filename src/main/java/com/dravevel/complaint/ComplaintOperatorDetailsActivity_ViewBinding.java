/*
 * Binds ComplaintOperatorDetailsActivity's fields to views found by id under a root view and wires
 * seven click sources. All seven go to target.onViewClicked(View), so the activity decides what to
 * do from the clicked view. Each lookup goes through ButterKnife's Utils, which throws
 * IllegalStateException naming the field or method when an id is missing or its view has another
 * type, so the layout must supply every id listed. unbind nulls the fields, detaches the listeners
 * and may be called once.
 */
package com.dravevel.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.imgselect.ImageSelectionView;
import com.dravevel.view.stateload.MultipleStatusView;

public class ComplaintOperatorDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind checks for null here to reject a second call.
   */
  private ComplaintOperatorDetailsActivity target;

  /**
   * These View fields are the binding's own handles on each view with a listener. Four of them,
   * headerBackIV, tv_commit, tv_dfk_no and tv_dfk_have, have no target field, so these handles are
   * the only way to reach those views.
   */
  private View compalintDetailRvView;

  private View llPhoneView;

  private View phoneCallView;

  private View headerBackView;

  private View tvCommitView;

  private View tvDfkNoView;

  private View tvDfkHaveView;

  @UiThread
  public ComplaintOperatorDetailsActivity_ViewBinding(ComplaintOperatorDetailsActivity target) {
    // The decor view is the search root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintOperatorDetailsActivity_ViewBinding(
      final ComplaintOperatorDetailsActivity target, View source) {
    this.target = target;

    // Holds the untyped view for each clickable id, so one findRequiredView result feeds both
    // castView for the typed field and setOnClickListener.
    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.compalint_detail_rv, "field 'mImgRv' and method 'onViewClicked'");
    target.mImgRv = Utils.castView(view, R.id.compalint_detail_rv, "field 'mImgRv'", RecyclerView.class);
    compalintDetailRvView = view;
    // DebouncingOnClickListener ignores further clicks until the re-enable it posts to the main
    // looper has run, so a quick double tap on any bound view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Captures target, so the view keeps the activity reachable until unbind clears this
        // listener.
        target.onViewClicked(p0);
      }
    });
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mStateView'", MultipleStatusView.class);
    target.mTopType = Utils.findRequiredViewAsType(source, R.id.tv_detail_type, "field 'mTopType'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.mComplantUser = Utils.findRequiredViewAsType(source, R.id.tv_complantuser, "field 'mComplantUser'", TextView.class);
    target.mComplantUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_complaintuserphone, "field 'mComplantUserPhone'", TextView.class);
    target.mComplaintcode = Utils.findRequiredViewAsType(source, R.id.tv_complaintcode, "field 'mComplaintcode'", TextView.class);
    target.mComplainttime = Utils.findRequiredViewAsType(source, R.id.tv_complainttime, "field 'mComplainttime'", TextView.class);
    target.mCome = Utils.findRequiredViewAsType(source, R.id.tv_come, "field 'mCome'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_phone, "field 'll_phone' and method 'onViewClicked'");
    target.ll_phone = Utils.castView(view, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_person_head = Utils.findRequiredViewAsType(source, R.id.ll_person_head, "field 'll_person_head'", LinearLayout.class);
    target.mTvProcessUser = Utils.findRequiredViewAsType(source, R.id.tv_process_username, "field 'mTvProcessUser'", TextView.class);
    target.tv_clz_type = Utils.findRequiredViewAsType(source, R.id.tv_clz_type, "field 'tv_clz_type'", TextView.class);
    target.mImgProcessHead = Utils.findRequiredViewAsType(source, R.id.compalint_detail_img_head, "field 'mImgProcessHead'", ImageView.class);
    target.mVaBottomType = Utils.findRequiredViewAsType(source, R.id.va_commit_type, "field 'mVaBottomType'", ViewAnimator.class);
    target.tv_bei_people = Utils.findRequiredViewAsType(source, R.id.tv_bei_people, "field 'tv_bei_people'", TextView.class);
    // tv_phone_call is both a TextView field and a click source; like ll_phone, its clicks reach
    // the shared onViewClicked.
    view = Utils.findRequiredView(source, R.id.tv_phone_call, "field 'tv_phone_call' and method 'onViewClicked'");
    target.tv_phone_call = Utils.castView(view, R.id.tv_phone_call, "field 'tv_phone_call'", TextView.class);
    phoneCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at remaks_imgselectedview must be an ImageSelectionView or subclass, or castView
    // throws at bind time.
    target.remaksImgselectedview = Utils.findRequiredViewAsType(source, R.id.remaks_imgselectedview, "field 'remaksImgselectedview'", ImageSelectionView.class);
    target.mOperatorRv = Utils.findRequiredViewAsType(source, R.id.operator_result_rv, "field 'mOperatorRv'", RecyclerView.class);
    target.ll_clz_num = Utils.findRequiredViewAsType(source, R.id.ll_clz_num, "field 'll_clz_num'", LinearLayout.class);
    target.tv_clz_num = Utils.findRequiredViewAsType(source, R.id.tv_clz_num, "field 'tv_clz_num'", TextView.class);
    // Method-only binding: the view is kept only in headerBackView, the sole way unbind can reach
    // it.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onViewClicked'");
    tvCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfk_no, "method 'onViewClicked'");
    tvDfkNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfk_have, "method 'onViewClicked'");
    tvDfkHaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Undoes the constructor in two passes: target fields first, then each stored listener view.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComplaintOperatorDetailsActivity target = this.target;
    // Example: the first call clears this.target, so a second call reads null here and throws
    // instead of nulling fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so the guard above holds for every later call.
    this.target = null;

    target.headerTitleTV = null;
    target.mImgRv = null;
    target.mStateView = null;
    target.mTopType = null;
    target.mTitle = null;
    target.mContent = null;
    target.mComplantUser = null;
    target.mComplantUserPhone = null;
    target.mComplaintcode = null;
    target.mComplainttime = null;
    target.mCome = null;
    target.ll_phone = null;
    target.ll_person_head = null;
    target.mTvProcessUser = null;
    target.tv_clz_type = null;
    target.mImgProcessHead = null;
    target.mVaBottomType = null;
    target.tv_bei_people = null;
    target.tv_phone_call = null;
    target.remaksImgselectedview = null;
    target.mOperatorRv = null;
    target.ll_clz_num = null;
    target.tv_clz_num = null;

    // Detaching each listener breaks the reference from the view to the activity held by the
    // anonymous listener.
    compalintDetailRvView.setOnClickListener(null);
    compalintDetailRvView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    phoneCallView.setOnClickListener(null);
    phoneCallView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    tvCommitView.setOnClickListener(null);
    tvCommitView = null;
    tvDfkNoView.setOnClickListener(null);
    tvDfkNoView = null;
    tvDfkHaveView.setOnClickListener(null);
    tvDfkHaveView = null;
  }
}
