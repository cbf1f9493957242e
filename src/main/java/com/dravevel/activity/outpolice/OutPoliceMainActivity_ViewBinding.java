/*
 * Binds OutPoliceMainActivity's views by id, from a given root or the window's decor view, onto
 * its fields, and hooks six views to its single onViewClicked handler, which must switch on the
 * view's id. All lookups run inside the constructor, so the layout needs every listed id with the
 * expected type or construction throws. The six click views are kept here so unbind can strip
 * their listeners; unbind nulls the activity's fields and listeners and throws if called a second
 * time.
 */
package com.dravevel.activity.outpolice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.web.ProgressWebView;
import com.flyco.tablayout.SegmentTabLayout;

public class OutPoliceMainActivity_ViewBinding implements Unbinder {
  private OutPoliceMainActivity target;

  private View viewTvEleEventTime;
  private View viewHeaderBackIV;
  private View viewLlYjglDay;
  private View viewLlYjglMouth;
  private View viewLlYjglJi;
  private View viewLlYjglYear;

  @UiThread
  public OutPoliceMainActivity_ViewBinding(OutPoliceMainActivity target) {
    // Relies on setContentView having run already, since the decor view must contain the bound
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutPoliceMainActivity_ViewBinding(final OutPoliceMainActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mSegTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mSegTabLayout'", SegmentTabLayout.class);
    // The activity's field is literally named ScrollView, the same as its type; any rename must
    // change this line and unbind together.
    target.ScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_ele, "field 'ScrollView'", ScrollView.class);
    target.tvYjglDay = Utils.findRequiredViewAsType(source, R.id.tv_yjgl_day, "field 'tvYjglDay'", TextView.class);
    target.tvYjglMouth = Utils.findRequiredViewAsType(source, R.id.tv_yjgl_mouth, "field 'tvYjglMouth'", TextView.class);
    target.tvYjglJi = Utils.findRequiredViewAsType(source, R.id.tv_yjgl_ji, "field 'tvYjglJi'", TextView.class);
    target.tvYjglYear = Utils.findRequiredViewAsType(source, R.id.tv_yjgl_year, "field 'tvYjglYear'", TextView.class);
    target.mWeb = Utils.findRequiredViewAsType(source, R.id.webView_ele_an, "field 'mWeb'", ProgressWebView.class);
    // eventTime is both a bound field and a click source, so it is looked up once, cast, and kept
    // for listener removal.
    view = Utils.findRequiredView(source, R.id.tv_ele_event_time, "field 'eventTime' and method 'onViewClicked'");
    target.eventTime = Utils.castView(view, R.id.tv_ele_event_time, "field 'eventTime'", TextView.class);
    viewTvEleEventTime = view;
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
    // The four ll_yjgl views carry clicks but get no field, whereas the tv_yjgl views above get
    // fields but no clicks; the activity sets text on one set and reacts to taps on the other.
    view = Utils.findRequiredView(source, R.id.ll_yjgl_day, "method 'onViewClicked'");
    viewLlYjglDay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjgl_mouth, "method 'onViewClicked'");
    viewLlYjglMouth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjgl_ji, "method 'onViewClicked'");
    viewLlYjglJi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yjgl_year, "method 'onViewClicked'");
    viewLlYjglYear = view;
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
    OutPoliceMainActivity target = this.target;
    // A second unbind finds target null and throws, since the first call clears it before anything
    // else.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mSegTabLayout = null;
    target.ScrollView = null;
    target.tvYjglDay = null;
    target.tvYjglMouth = null;
    target.tvYjglJi = null;
    target.tvYjglYear = null;
    target.mWeb = null;
    target.eventTime = null;

    // Detaching the listeners breaks the link from each view back to the target held by the
    // anonymous handlers.
    viewTvEleEventTime.setOnClickListener(null);
    viewTvEleEventTime = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewLlYjglDay.setOnClickListener(null);
    viewLlYjglDay = null;
    viewLlYjglMouth.setOnClickListener(null);
    viewLlYjglMouth = null;
    viewLlYjglJi.setOnClickListener(null);
    viewLlYjglJi = null;
    viewLlYjglYear.setOnClickListener(null);
    viewLlYjglYear = null;
  }
}
