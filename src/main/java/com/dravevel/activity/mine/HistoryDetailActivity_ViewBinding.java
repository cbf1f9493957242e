/*
 * Connects HistoryDetailActivity's annotated fields to views found under a source view and routes
 * six click areas to its handler methods. Every lookup uses a required-view call, and clicks go
 * through DebouncingOnClickListener. unbind clears the fields and listeners and can run only once.
 */
package com.dravevel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dravevel.scenic.mgc.R;

public class HistoryDetailActivity_ViewBinding implements Unbinder {
  private HistoryDetailActivity target;

  /**
   * Kept so unbind can detach listeners; three of them have no matching field on the activity.
   */
  private View preIVView;
  private View nextIVView;
  private View playPauseIVView;
  private View headerBackView;
  private View beginTimeView;
  private View endTimeView;

  @UiThread
  public HistoryDetailActivity_ViewBinding(HistoryDetailActivity target) {
    // Binds against the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryDetailActivity_ViewBinding(final HistoryDetailActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.headerRightIV = Utils.findRequiredViewAsType(source, R.id.headerRightIV, "field 'headerRightIV'", ImageView.class);
    // The text names the field and method for the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.preIV, "field 'preIV' and method 'speedHalf'");
    target.preIV = Utils.castView(view, R.id.preIV, "field 'preIV'", ImageView.class);
    preIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speedHalf();
      }
    });
    view = Utils.findRequiredView(source, R.id.nextIV, "field 'nextIV' and method 'speed2'");
    target.nextIV = Utils.castView(view, R.id.nextIV, "field 'nextIV'", ImageView.class);
    nextIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.speed2();
      }
    });
    target.mapMV = Utils.findRequiredViewAsType(source, R.id.mapMV, "field 'mapMV'", MapView.class);
    target.timeIntervalTV = Utils.findRequiredViewAsType(source, R.id.timeIntervalTV, "field 'timeIntervalTV'", TextView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.nameTV, "field 'nameTV'", TextView.class);
    target.speedTV = Utils.findRequiredViewAsType(source, R.id.speedTV, "field 'speedTV'", TextView.class);
    target.playPB = Utils.findRequiredViewAsType(source, R.id.playPB, "field 'playPB'", ProgressBar.class);
    target.endTimeIV = Utils.findRequiredViewAsType(source, R.id.endTimeIV, "field 'endTimeIV'", ImageView.class);
    target.beginTimeTV = Utils.findRequiredViewAsType(source, R.id.beginTimeTV, "field 'beginTimeTV'", TextView.class);
    target.endTimeTV = Utils.findRequiredViewAsType(source, R.id.endTimeTV, "field 'endTimeTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.playPauseIV, "field 'playPauseIV' and method 'playOrPause'");
    target.playPauseIV = Utils.castView(view, R.id.playPauseIV, "field 'playPauseIV'", ImageView.class);
    playPauseIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playOrPause();
      }
    });
    // headerBackIV, beginTimeLL and endTimeLL are bound only for their clicks.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    headerBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.beginTimeLL, "method 'beginTimeClick'");
    beginTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beginTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeLL, "method 'endTimeClick'");
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTimeClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryDetailActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.headerRightIV = null;
    target.preIV = null;
    target.nextIV = null;
    target.mapMV = null;
    target.timeIntervalTV = null;
    target.nameTV = null;
    target.speedTV = null;
    target.playPB = null;
    target.endTimeIV = null;
    target.beginTimeTV = null;
    target.endTimeTV = null;
    target.playPauseIV = null;

    // Removing the listeners drops their references to the activity.
    preIVView.setOnClickListener(null);
    preIVView = null;
    nextIVView.setOnClickListener(null);
    nextIVView = null;
    playPauseIVView.setOnClickListener(null);
    playPauseIVView = null;
    headerBackView.setOnClickListener(null);
    headerBackView = null;
    beginTimeView.setOnClickListener(null);
    beginTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
  }
}
