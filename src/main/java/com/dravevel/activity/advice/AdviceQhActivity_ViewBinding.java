/*
 * Connects an AdviceQhActivity to its inflated layout. The constructor looks up nine views by id
 * and stores them in the activity's fields, and gives seven views click listeners that all forward
 * to target.onViewClicked, which tells them apart by view id. The seven clickable views are also
 * kept here, because unbind needs them to detach the listeners after it clears the activity's
 * fields. Create one instance per activity once its layout is set, and call unbind only once.
 */
package com.dravevel.activity.advice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.web.ProgressWebView;

public class AdviceQhActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null here as a sign that it has already
   * run.
   */
  private AdviceQhActivity target;

  /**
   * Kept only so that unbind can remove the listener; tv_ele_task_time is also stored in the
   * activity as mTvTima.
   */
  private View viewTvEleTaskTime;
  private View viewHeaderBackIV;
  private View viewLlDay;
  private View viewLlMouth;
  private View viewLlJi;
  private View viewLlYear;
  private View viewAcElectronStv;

  @UiThread
  public AdviceQhActivity_ViewBinding(AdviceQhActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviceQhActivity_ViewBinding(final AdviceQhActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException, naming the quoted field, when the
    // id is absent or the view has another type. A layout change therefore fails here at bind time
    // instead of later with a null.
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRv'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tv_day, "field 'tvDay'", TextView.class);
    target.tvMouth = Utils.findRequiredViewAsType(source, R.id.tv_mouth, "field 'tvMouth'", TextView.class);
    target.tvJi = Utils.findRequiredViewAsType(source, R.id.tv_ji, "field 'tvJi'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.webViewAdvice = Utils.findRequiredViewAsType(source, R.id.web_all, "field 'webViewAdvice'", ProgressWebView.class);
    // This view is both a bound field and a click source, so it is found once and then cast; the
    // description names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_ele_task_time, "field 'mTvTima' and method 'onViewClicked'");
    target.mTvTima = Utils.castView(view, R.id.tv_ele_task_time, "field 'mTvTima'", TextView.class);
    viewTvEleTaskTime = view;
    // DebouncingOnClickListener drops further clicks until its reset is posted back to the main
    // thread, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_day, "method 'onViewClicked'");
    viewLlDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mouth, "method 'onViewClicked'");
    viewLlMouth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_ji, "method 'onViewClicked'");
    viewLlJi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_year, "method 'onViewClicked'");
    viewLlYear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ac_electron_stv, "method 'onViewClicked'");
    viewAcElectronStv = view;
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
    AdviceQhActivity target = this.target;
    // Clearing this.target first makes a second unbind fail here instead of writing to the
    // activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are nulled so it holds no view references after unbinding.
    target.headerTitleTV = null;
    target.mRv = null;
    target.mSwipeRefreshLayout = null;
    target.tvDay = null;
    target.tvMouth = null;
    target.tvJi = null;
    target.tvYear = null;
    target.webViewAdvice = null;
    target.mTvTima = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // holds the target activity.
    viewTvEleTaskTime.setOnClickListener(null);
    viewTvEleTaskTime = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewLlDay.setOnClickListener(null);
    viewLlDay = null;
    viewLlMouth.setOnClickListener(null);
    viewLlMouth = null;
    viewLlJi.setOnClickListener(null);
    viewLlJi = null;
    viewLlYear.setOnClickListener(null);
    viewLlYear = null;
    viewAcElectronStv.setOnClickListener(null);
    viewAcElectronStv = null;
  }
}
