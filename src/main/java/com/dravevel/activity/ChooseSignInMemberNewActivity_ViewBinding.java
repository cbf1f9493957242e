/*
 * Connects the activity's @BindView fields and @OnClick methods to views in a layout, and undoes
 * that in unbind. The one-argument constructor uses the window's decor view as the root. The
 * two-argument constructor looks up each required view by id and stores it on the target. It also
 * attaches debounced click listeners to the select-all, back and confirm views, keeping those
 * views so unbind can detach them. unbind can run only once; a second call throws
 * IllegalStateException.
 */
package com.dravevel.activity;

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
import com.dravevel.view.WaveSideBar;
import com.dravevel.view.stateload.MultipleStatusView;

public class ChooseSignInMemberNewActivity_ViewBinding implements Unbinder {
  private ChooseSignInMemberNewActivity target;

  /**
   * Holds the view wired to allChecked, so unbind can remove its click listener.
   */
  private View view2131296381;

  /**
   * Holds the view wired to back, kept for unbind.
   */
  private View view2131296655;

  /**
   * Holds the view wired to ok, kept for unbind.
   */
  private View view2131296956;

  @UiThread
  public ChooseSignInMemberNewActivity_ViewBinding(ChooseSignInMemberNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseSignInMemberNewActivity_ViewBinding(final ChooseSignInMemberNewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the given type. The quoted text names the field
    // in the error raised if it doesn't.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.multipleStatusView, "field 'mStateView'", MultipleStatusView.class);
    target.mContactRv = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'mContactRv'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.mSearchVa = Utils.findRequiredViewAsType(source, R.id.contact_search_va, "field 'mSearchVa'", ViewAnimator.class);
    target.mTextCancle = Utils.findRequiredViewAsType(source, R.id.contact_cancel, "field 'mTextCancle'", TextView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.img_search2, "field 'imgSearch'", ImageView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.headerContainerLL = Utils.findRequiredViewAsType(source, R.id.headerContainerLL, "field 'headerContainerLL'", LinearLayout.class);
    target.mLlTop = Utils.findRequiredViewAsType(source, R.id.persion_seclted_ll, "field 'mLlTop'", LinearLayout.class);
    target.allCheckedIV = Utils.findRequiredViewAsType(source, R.id.allCheckedIV, "field 'allCheckedIV'", ImageView.class);
    target.mll_Bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mll_Bottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.allCheckedLL, "method 'allChecked'");
    view2131296381 = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap does not run allChecked
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allChecked();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.okTV, "method 'ok'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseSignInMemberNewActivity target = this.target;
    // target is cleared on the first unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStateView = null;
    target.mContactRv = null;
    target.sideBar = null;
    target.mSearchVa = null;
    target.mTextCancle = null;
    target.imgSearch = null;
    target.searchET = null;
    target.headerContainerLL = null;
    target.mLlTop = null;
    target.allCheckedIV = null;
    target.mll_Bottom = null;

    // Detaches the click listeners so the views no longer call back into the activity.
    view2131296381.setOnClickListener(null);
    view2131296381 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
  }
}
