/*
 * Connects the activity's annotated fields to views in its layout and sends clicks on five views
 * to onViewClicked. The two-argument constructor looks each view up by id under the given root,
 * failing if a required view is absent or of another type, and keeps the clickable views so that
 * unbind can detach their listeners. unbind clears every bound field and listener and may run only
 * once.
 */
package com.dravevel.activity.ele;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.web.ProgressWebView;
import com.flyco.tablayout.SegmentTabLayout;

public class ElectronicPatrolActivity_ViewBinding implements Unbinder {
  private ElectronicPatrolActivity target;

  /**
   * Clickable views kept for unbind; two of them are also stored in activity fields, the other
   * three only here.
   */
  private View view2131297311;
  private View view2131297243;
  private View view2131297217;
  private View view2131297248;
  private View view2131296655;

  @UiThread
  public ElectronicPatrolActivity_ViewBinding(ElectronicPatrolActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ElectronicPatrolActivity_ViewBinding(final ElectronicPatrolActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mSegTabLayout = Utils.findRequiredViewAsType(source, R.id.ele_tl_1, "field 'mSegTabLayout'", SegmentTabLayout.class);
    target.webViewEleAn = Utils.findRequiredViewAsType(source, R.id.webView_ele_an, "field 'webViewEleAn'", ProgressWebView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.ac_electron_an_rv, "field 'mRv'", RecyclerView.class);
    target.mll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'mll_bottom'", LinearLayout.class);
    target.mll_top = Utils.findRequiredViewAsType(source, R.id.ll_ele_top, "field 'mll_top'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_ele_an, "field 'scrollView'", ScrollView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    // Lookup and cast are split here because the same view is both a bound field and a click
    // target.
    view = Utils.findRequiredView(source, R.id.tv_onepolice, "field 'mTvOnePolice' and method 'onViewClicked'");
    target.mTvOnePolice = Utils.castView(view, R.id.tv_onepolice, "field 'mTvOnePolice'", TextView.class);
    view2131297311 = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ele_event_toptime, "field 'mTvDate' and method 'onViewClicked'");
    target.mTvDate = Utils.castView(view, R.id.tv_ele_event_toptime, "field 'mTvDate'", TextView.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEleVa = Utils.findRequiredViewAsType(source, R.id.ele_va, "field 'mEleVa'", ViewAnimator.class);
    // tv_colect has no field in the activity, so only its listener is attached.
    view = Utils.findRequiredView(source, R.id.tv_colect, "method 'onViewClicked'");
    view2131297217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_elelist, "method 'onViewClicked'");
    view2131297248 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    view2131296655 = view;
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
    ElectronicPatrolActivity target = this.target;
    // A second call throws because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSegTabLayout = null;
    target.webViewEleAn = null;
    target.mRv = null;
    target.mll_bottom = null;
    target.mll_top = null;
    target.scrollView = null;
    target.headerTitleTV = null;
    target.mTvOnePolice = null;
    target.mTvDate = null;
    target.mEleVa = null;

    // Removing the listeners stops these views from holding a reference to the activity after
    // unbinding.
    view2131297311.setOnClickListener(null);
    view2131297311 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297217.setOnClickListener(null);
    view2131297217 = null;
    view2131297248.setOnClickListener(null);
    view2131297248 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
