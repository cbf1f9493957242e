/*
 * Binds ComplaintDetailsActivity's view fields to views found by id under a root view, attaches
 * click handlers, and undoes both in unbind. The constructor fills each target field through
 * ButterKnife's Utils lookups. Those lookups throw IllegalStateException naming the field or
 * method when an id is missing or its view has the wrong type, so a layout lacking any of these
 * ids fails at bind time. All nine click listeners call the one target.onViewClicked(View), so the
 * activity has to tell the sources apart by the clicked view. unbind may run only once.
 */
package com.dravevel.complaint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.stateload.MultipleStatusView;

public class ComplaintDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind; null here marks the binding as already
   * released.
   */
  private ComplaintDetailsActivity target;

  /**
   * This and the following View fields keep each view that got a listener, so unbind can detach it
   * even where the target has no field for that view.
   */
  private View compalintDetailRvView;

  private View complaintTypeView;

  private View llPhoneView;

  private View llZhipersionView;

  private View phoneHeadView;

  private View headerBackView;

  private View tvCommitView;

  private View tvDfkNoView;

  private View tvDfkHaveView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or every required lookup throws.
   */
  @UiThread
  public ComplaintDetailsActivity_ViewBinding(ComplaintDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplaintDetailsActivity_ViewBinding(final ComplaintDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable id: it holds the untyped result of findRequiredView, so one lookup
    // serves both the listener and, through castView, the typed target field.
    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // The description covers both uses of this view and appears in the exception message if the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.compalint_detail_rv, "field 'mImgRv' and method 'onViewClicked'");
    target.mImgRv = Utils.castView(view, R.id.compalint_detail_rv, "field 'mImgRv'", RecyclerView.class);
    compalintDetailRvView = view;
    // DebouncingOnClickListener ignores further clicks from any debouncing listener until the
    // re-enable it posts to the main looper has run, so a quick double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind clears the listener.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_complaint_type, "field 'mTvComplatiType' and method 'onViewClicked'");
    target.mTvComplatiType = Utils.castView(view, R.id.tv_complaint_type, "field 'mTvComplatiType'", TextView.class);
    complaintTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field binding: one typed lookup and no listener, so unbind only has to null the field.
    target.mTvComplatiPerson = Utils.findRequiredViewAsType(source, R.id.tv_persopn, "field 'mTvComplatiPerson'", TextView.class);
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
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.ll_et_content = Utils.findRequiredViewAsType(source, R.id.ll_et_content, "field 'll_et_content'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_zhipersion, "field 'll_zhipersion' and method 'onViewClicked'");
    target.ll_zhipersion = Utils.castView(view, R.id.ll_zhipersion, "field 'll_zhipersion'", LinearLayout.class);
    llZhipersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ll_person_head = Utils.findRequiredViewAsType(source, R.id.ll_person_head, "field 'll_person_head'", LinearLayout.class);
    target.mTvProcessUser = Utils.findRequiredViewAsType(source, R.id.tv_process_username, "field 'mTvProcessUser'", TextView.class);
    target.mTvGai = Utils.findRequiredViewAsType(source, R.id.tv_gai, "field 'mTvGai'", TextView.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.tv_clz_type = Utils.findRequiredViewAsType(source, R.id.tv_clz_type, "field 'tv_clz_type'", TextView.class);
    target.ll_clz_type = Utils.findRequiredViewAsType(source, R.id.ll_clz_type, "field 'll_clz_type'", LinearLayout.class);
    target.mImgProcessHead = Utils.findRequiredViewAsType(source, R.id.compalint_detail_img_head, "field 'mImgProcessHead'", ImageView.class);
    // The view stored as mTvProcessPhone is also a click source, so its id reaches onViewClicked
    // as well.
    view = Utils.findRequiredView(source, R.id.tv_phone_head, "field 'mTvProcessPhone' and method 'onViewClicked'");
    target.mTvProcessPhone = Utils.castView(view, R.id.tv_phone_head, "field 'mTvProcessPhone'", TextView.class);
    phoneHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view at va_commit_type must be a ViewAnimator or subclass, or castView throws during
    // construction.
    target.mVaBottomType = Utils.findRequiredViewAsType(source, R.id.va_commit_type, "field 'mVaBottomType'", ViewAnimator.class);
    target.tv_bei_people = Utils.findRequiredViewAsType(source, R.id.tv_bei_people, "field 'tv_bei_people'", TextView.class);
    target.mOperatorRv = Utils.findRequiredViewAsType(source, R.id.operator_result_rv, "field 'mOperatorRv'", RecyclerView.class);
    target.img_gai_head = Utils.findRequiredViewAsType(source, R.id.img_gai_head, "field 'img_gai_head'", ImageView.class);
    target.tv_num_result = Utils.findRequiredViewAsType(source, R.id.tv_num_result, "field 'tv_num_result'", TextView.class);
    target.ll_num_result = Utils.findRequiredViewAsType(source, R.id.ll_num_result, "field 'll_num_result'", LinearLayout.class);
    // Method-only binding: the view gets a listener but no target field, so headerBackView is the
    // only reference unbind has to it.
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
   * Releases in two passes: first the target fields are nulled, then each stored view loses its
   * listener and is dropped.
   */
  @Override
  @CallSuper
  public void unbind() {
    ComplaintDetailsActivity target = this.target;
    // Example: the first call clears this.target, so a second call reads null here and throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so any later call hits the guard above.
    this.target = null;

    target.headerTitleTV = null;
    target.mImgRv = null;
    target.mTvComplatiType = null;
    target.mTvComplatiPerson = null;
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
    target.mEtContent = null;
    target.ll_et_content = null;
    target.ll_zhipersion = null;
    target.ll_person_head = null;
    target.mTvProcessUser = null;
    target.mTvGai = null;
    target.ll_type = null;
    target.tv_clz_type = null;
    target.ll_clz_type = null;
    target.mImgProcessHead = null;
    target.mTvProcessPhone = null;
    target.mVaBottomType = null;
    target.tv_bei_people = null;
    target.mOperatorRv = null;
    target.img_gai_head = null;
    target.tv_num_result = null;
    target.ll_num_result = null;

    // Removing each listener drops the path from these views back to the activity through this
    // binding.
    compalintDetailRvView.setOnClickListener(null);
    compalintDetailRvView = null;
    complaintTypeView.setOnClickListener(null);
    complaintTypeView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llZhipersionView.setOnClickListener(null);
    llZhipersionView = null;
    phoneHeadView.setOnClickListener(null);
    phoneHeadView = null;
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
