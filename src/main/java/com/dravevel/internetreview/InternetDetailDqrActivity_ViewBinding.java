/*
 * Connects the activity's layout views to its fields and routes clicks on four views to its single
 * onViewClicked handler, which has to tell them apart by view id. The one-argument constructor
 * binds against the window's decor view, so the activity's content must already be set when it
 * runs. unbind clears the fields, detaches every listener and drops the kept views, and it can
 * succeed only once.
 */
package com.dravevel.internetreview;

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

public class InternetDetailDqrActivity_ViewBinding implements Unbinder {
  private InternetDetailDqrActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners. headerBackIV and tv_commit are
   * held only here, not as activity fields.
   */
  private View viewTvHandleType;
  private View viewTvPeopleType;
  private View viewHeaderBackIV;
  private View viewTvCommit;

  @UiThread
  public InternetDetailDqrActivity_ViewBinding(InternetDetailDqrActivity target) {
    // Binding from the decor view finds every view in the window, so lookups fail if
    // setContentView has not run yet.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetDetailDqrActivity_ViewBinding(final InternetDetailDqrActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.ll_people = Utils.findRequiredViewAsType(source, R.id.ll_people, "field 'll_people'", LinearLayout.class);
    target.mllBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mllBottom'", LinearLayout.class);
    // The description names both the field and the handler that needed this id, and it is passed
    // along for the error raised when the view is missing. The same view then serves both as a
    // field and as a click source.
    view = Utils.findRequiredView(source, R.id.tv_handle_type, "field 'mTv_Handle' and method 'onViewClicked'");
    target.mTv_Handle = Utils.castView(view, R.id.tv_handle_type, "field 'mTv_Handle'", TextView.class);
    viewTvHandleType = view;
    // The debouncing listener filters rapid repeat clicks, so a quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_people_type, "field 'tv_people_type' and method 'onViewClicked'");
    target.tv_people_type = Utils.castView(view, R.id.tv_people_type, "field 'tv_people_type'", TextView.class);
    viewTvPeopleType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names and layout ids differ in several bindings, such as mllBottom to ll_bottom and
    // img_head to img_gai_head, so renaming an id in the layout means editing the matching line
    // here.
    target.mTvHandleTag = Utils.findRequiredViewAsType(source, R.id.tv_handle_tag, "field 'mTvHandleTag'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'mEtContent'", EditText.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_gai_head, "field 'img_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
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
    InternetDetailDqrActivity target = this.target;
    // Nulling target before the fields makes any later unbind call fail at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.ll_people = null;
    target.mllBottom = null;
    target.mTv_Handle = null;
    target.tv_people_type = null;
    target.mTvHandleTag = null;
    target.mEtContent = null;
    target.img_head = null;

    // Removing each listener drops the anonymous class's captured reference to the activity, so
    // the kept views no longer point back at it.
    viewTvHandleType.setOnClickListener(null);
    viewTvHandleType = null;
    viewTvPeopleType.setOnClickListener(null);
    viewTvPeopleType = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
  }
}
