/*
 * Finds the manager screen's views in a root view, writes them into fields of EleManagerActivity,
 * and sends clicks from thirteen views to the activity's single onViewClicked method. Some views
 * get only a field, some only a click listener, and some both; unbind nulls the fields, removes
 * the listeners and refuses to run twice. Every id used here must exist in the layout with the
 * stated type, or binding fails.
 */
package com.dravevel.activity.elemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.map.MapContainer;
import com.dravevel.view.web.ProgressWebView;

public class EleManagerActivity_ViewBinding implements Unbinder {
  private EleManagerActivity target;

  /**
   * One field per clickable view, kept only so unbind can detach its listener; the thirteen here
   * match the thirteen listeners set in the constructor.
   */
  private View viewActivityElectronManageImgbtnJoinBigMap;
  private View viewTvEleEventTime;
  private View viewTvEleEventToptime;
  private View viewTvEleTaskTime;
  private View viewAcElectronStv;
  private View viewActivityElectronLlPeople;
  private View viewActivityElectronLlCollect;
  private View viewActivityElectronLlLuxian;
  private View viewActivityElectronLlWei;
  private View viewHeaderBackIV;
  private View viewLlManager;
  private View viewLlBaojie;
  private View viewLlBaoan;

  @UiThread
  public EleManagerActivity_ViewBinding(EleManagerActivity target) {
    // Uses the window's decor view as the root, so any view the activity set as its content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleManagerActivity_ViewBinding(final EleManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both finds and casts, throwing with the quoted field name if the id
    // is absent or the view has another type.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_ele, "field 'scrollView'", ScrollView.class);
    // Views that need a field and a click are found once with findRequiredView, cast into the
    // field and then given the listener; the quoted text names both uses in any error.
    view = Utils.findRequiredView(source, R.id.activity_electron_manage_imgbtn_JoinBigMap, "field 'mImgBtnJoinBigMap' and method 'onViewClicked'");
    target.mImgBtnJoinBigMap = Utils.castView(view, R.id.activity_electron_manage_imgbtn_JoinBigMap, "field 'mImgBtnJoinBigMap'", ImageView.class);
    viewActivityElectronManageImgbtnJoinBigMap = view;
    // The debouncing listener ignores further clicks until the main thread runs the re-enable
    // posted after the first one, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view of this screen lands in this same handler, which has to branch on
        // the clicked view's id.
        target.onViewClicked(p0);
      }
    });
    // The following views are only bound to fields; they get no listener and are therefore not
    // kept for unbind.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'mTitle'", TextView.class);
    target.mPeople = Utils.findRequiredViewAsType(source, R.id.ac_Electron_tv_people, "field 'mPeople'", TextView.class);
    target.mCollect = Utils.findRequiredViewAsType(source, R.id.ac_Electron_tv_collect, "field 'mCollect'", TextView.class);
    target.mLuxian = Utils.findRequiredViewAsType(source, R.id.ac_Electron_tv_luxian, "field 'mLuxian'", TextView.class);
    target.mWei = Utils.findRequiredViewAsType(source, R.id.ac_Electron_tv_wei, "field 'mWei'", TextView.class);
    target.mSwp = Utils.findRequiredViewAsType(source, R.id.swrefresh, "field 'mSwp'", SwipeRefreshLayout.class);
    // mContainer is typed MapContainer; the cast fails if the layout holds a different view class
    // under mapcontainer2.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.mapcontainer2, "field 'mContainer'", MapContainer.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.tv_line_manage = Utils.findRequiredViewAsType(source, R.id.tv_line_manage, "field 'tv_line_manage'", TextView.class);
    target.tv_line_an = Utils.findRequiredViewAsType(source, R.id.tv_line_an, "field 'tv_line_an'", TextView.class);
    target.tv_line_clean = Utils.findRequiredViewAsType(source, R.id.tv_line_clean, "field 'tv_line_clean'", TextView.class);
    target.ll_map_type = Utils.findRequiredViewAsType(source, R.id.ll_map_type, "field 'll_map_type'", LinearLayout.class);
    // The three time views are both fields and click targets, so the activity can reach them and
    // is told of taps on them.
    view = Utils.findRequiredView(source, R.id.tv_ele_event_time, "field 'eventTime' and method 'onViewClicked'");
    target.eventTime = Utils.castView(view, R.id.tv_ele_event_time, "field 'eventTime'", TextView.class);
    viewTvEleEventTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ele_event_toptime, "field 'eventTopTime' and method 'onViewClicked'");
    target.eventTopTime = Utils.castView(view, R.id.tv_ele_event_toptime, "field 'eventTopTime'", TextView.class);
    viewTvEleEventToptime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ele_task_time, "field 'taskTime' and method 'onViewClicked'");
    target.taskTime = Utils.castView(view, R.id.tv_ele_task_time, "field 'taskTime'", TextView.class);
    viewTvEleTaskTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two web views are bound as ProgressWebView; a plain WebView under these ids would fail
    // the cast.
    target.eventWebView = Utils.findRequiredViewAsType(source, R.id.webView_ele_event, "field 'eventWebView'", ProgressWebView.class);
    target.taskWebView = Utils.findRequiredViewAsType(source, R.id.webView_ele_task, "field 'taskWebView'", ProgressWebView.class);
    // Views bound only for clicks have no field, yet findRequiredView still requires the id in the
    // layout; removing one of these views from it makes binding throw.
    view = Utils.findRequiredView(source, R.id.ac_electron_stv, "method 'onViewClicked'");
    viewAcElectronStv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_electron_ll_people, "method 'onViewClicked'");
    viewActivityElectronLlPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_electron_ll_collect, "method 'onViewClicked'");
    viewActivityElectronLlCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_electron_ll_luxian, "method 'onViewClicked'");
    viewActivityElectronLlLuxian = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_electron_ll_wei, "method 'onViewClicked'");
    viewActivityElectronLlWei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back icon here has only a listener and no activity field.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_manager, ll_baojie and ll_baoan are click targets only; the tv_line_ views bound earlier
    // are separate fields without listeners.
    view = Utils.findRequiredView(source, R.id.ll_manager, "method 'onViewClicked'");
    viewLlManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baojie, "method 'onViewClicked'");
    viewLlBaojie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_baoan, "method 'onViewClicked'");
    viewLlBaoan = view;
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
    EleManagerActivity target = this.target;
    // A second call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty field views are set back to null so the activity no longer refers to them after
    // unbind.
    target.scrollView = null;
    target.mImgBtnJoinBigMap = null;
    target.mTitle = null;
    target.mPeople = null;
    target.mCollect = null;
    target.mLuxian = null;
    target.mWei = null;
    target.mSwp = null;
    target.mContainer = null;
    target.llTop = null;
    target.llBottom = null;
    target.tv_line_manage = null;
    target.tv_line_an = null;
    target.tv_line_clean = null;
    target.ll_map_type = null;
    target.eventTime = null;
    target.eventTopTime = null;
    target.taskTime = null;
    target.eventWebView = null;
    target.taskWebView = null;

    // Each listener is removed before its view reference is dropped; the listeners capture target,
    // so this ends their hold on the activity.
    viewActivityElectronManageImgbtnJoinBigMap.setOnClickListener(null);
    viewActivityElectronManageImgbtnJoinBigMap = null;
    viewTvEleEventTime.setOnClickListener(null);
    viewTvEleEventTime = null;
    viewTvEleEventToptime.setOnClickListener(null);
    viewTvEleEventToptime = null;
    viewTvEleTaskTime.setOnClickListener(null);
    viewTvEleTaskTime = null;
    viewAcElectronStv.setOnClickListener(null);
    viewAcElectronStv = null;
    viewActivityElectronLlPeople.setOnClickListener(null);
    viewActivityElectronLlPeople = null;
    viewActivityElectronLlCollect.setOnClickListener(null);
    viewActivityElectronLlCollect = null;
    viewActivityElectronLlLuxian.setOnClickListener(null);
    viewActivityElectronLlLuxian = null;
    viewActivityElectronLlWei.setOnClickListener(null);
    viewActivityElectronLlWei = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewLlManager.setOnClickListener(null);
    viewLlManager = null;
    viewLlBaojie.setOnClickListener(null);
    viewLlBaojie = null;
    viewLlBaoan.setOnClickListener(null);
    viewLlBaoan = null;
  }
}
