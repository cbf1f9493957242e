/*
 * Binds LeaderSigninListActivity's view fields and click handlers to the inflated layout, and
 * releases them in unbind. The one-argument constructor searches the activity's window decor view,
 * so the content view must be set first. Every id looked up is required, so a layout missing one
 * makes the lookup throw. Clicks on headerRightTV, timeTV and headerBackIV call jumpToSignIn,
 * showOrHidecalendarIV and back. Clicks on moreMembersLL and ll_sign_range both call
 * jumpToMoreMember. Every click goes through a debouncing listener that ignores rapid repeat
 * clicks.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class LeaderSigninListActivity_ViewBinding implements Unbinder {
  private LeaderSigninListActivity target;

  /**
   * One reference per clickable view, held only so unbind can remove its listener; moreMembersView
   * and signRangeView are separate views that share one handler.
   */
  private View headerRightView;
  private View timeView;
  private View moreMembersView;
  private View signRangeView;
  private View headerBackView;

  @UiThread
  public LeaderSigninListActivity_ViewBinding(LeaderSigninListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LeaderSigninListActivity_ViewBinding(final LeaderSigninListActivity target, View source) {
    this.target = target;

    View view;
    target.contentLL = Utils.findRequiredViewAsType(source, R.id.contentLL, "field 'contentLL'", LinearLayout.class);
    target.headContainerLL = Utils.findRequiredViewAsType(source, R.id.headContainerLL, "field 'headContainerLL'", LinearLayout.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerRightTV, "field 'headerRightTV' and method 'jumpToSignIn'");
    target.headerRightTV = Utils.castView(view, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
    headerRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.timeTV, "field 'timeTV' and method 'showOrHidecalendarIV'");
    target.timeTV = Utils.castView(view, R.id.timeTV, "field 'timeTV'", TextView.class);
    timeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHidecalendarIV();
      }
    });
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.pointTV, "field 'pointTV'", TextView.class);
    target.signinLV = Utils.findRequiredViewAsType(source, R.id.signinLV, "field 'signinLV'", ListView.class);
    // moreMembersLL and ll_sign_range are bound only for clicks, not to fields, so both entry
    // points open the same member chooser.
    view = Utils.findRequiredView(source, R.id.moreMembersLL, "method 'jumpToMoreMember'");
    moreMembersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMoreMember();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sign_range, "method 'jumpToMoreMember'");
    signRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToMoreMember();
      }
    });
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
    // Clears the seven bound fields and all five listeners. this.target is nulled first, so a
    // second call throws instead of repeating the work on views that were already cleared.
    LeaderSigninListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLL = null;
    target.headContainerLL = null;
    target.headerTitleTV = null;
    target.headerRightTV = null;
    target.timeTV = null;
    target.pointTV = null;
    target.signinLV = null;

    headerRightView.setOnClickListener(null);
    headerRightView = null;
    timeView.setOnClickListener(null);
    timeView = null;
    moreMembersView.setOnClickListener(null);
    moreMembersView = null;
    signRangeView.setOnClickListener(null);
    signRangeView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
  }
}
