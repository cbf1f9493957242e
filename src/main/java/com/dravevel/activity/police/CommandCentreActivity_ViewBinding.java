/*
 * Binds CommandCentreActivity's views to its fields and click handling, then tears that binding
 * down. The constructor finds each required view under the given root and stores seven of them in
 * the activity's fields. It gives the header title, back icon, img_sp and img_lv debounced click
 * listeners that all call the activity's onViewClicked. Those four views are also kept here so
 * unbind can detach their listeners, and unbind may succeed only once.
 */
package com.dravevel.activity.police;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class CommandCentreActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so null here means the bindings are already gone.
   */
  private CommandCentreActivity target;
  /**
   * Each of these four fields keeps a view that received a click listener, so unbind can remove it
   * without looking the view up again.
   */
  private View viewHeaderTitleTV;
  private View viewHeaderBackIV;
  private View viewImgSp;
  private View viewImgLv;

  @UiThread
  public CommandCentreActivity_ViewBinding(CommandCentreActivity target) {
    // Passes the window's decor view as the root, so every id is searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommandCentreActivity_ViewBinding(final CommandCentreActivity target, View source) {
    this.target = target;

    View view;
    // The title is both a field and a click source, so it is looked up once and the same view
    // serves both roles.
    view = Utils.findRequiredView(source, R.id.headerTitleTV, "field 'headerTitleTV' and method 'onViewClicked'");
    target.headerTitleTV = Utils.castView(view, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    viewHeaderTitleTV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRv = Utils.findRequiredViewAsType(source, R.id.chat_rv, "field 'mRv'", RecyclerView.class);
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audioLayout'", RelativeLayout.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.time_display, "field 'chronometer'", Chronometer.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    target.micIcon = Utils.findRequiredViewAsType(source, R.id.mic_icon, "field 'micIcon'", ImageView.class);
    target.mBtnVoice = Utils.findRequiredViewAsType(source, R.id.btn_voice, "field 'mBtnVoice'", Button.class);
    // The back icon, img_sp and img_lv are click sources only; the activity keeps no field for
    // them.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_sp, "method 'onViewClicked'");
    viewImgSp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_lv, "method 'onViewClicked'");
    viewImgLv = view;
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
    CommandCentreActivity target = this.target;
    // A second call throws instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mRv = null;
    target.audioLayout = null;
    target.chronometer = null;
    target.info = null;
    target.micIcon = null;
    target.mBtnVoice = null;

    // Detaching the listeners drops the captured target they hold, so these views no longer keep
    // the activity reachable.
    viewHeaderTitleTV.setOnClickListener(null);
    viewHeaderTitleTV = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewImgSp.setOnClickListener(null);
    viewImgSp = null;
    viewImgLv.setOnClickListener(null);
    viewImgLv = null;
  }
}
