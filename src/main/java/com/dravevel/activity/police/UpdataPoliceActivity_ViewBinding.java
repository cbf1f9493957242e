/*
 * Connects UpdataPoliceActivity's layout to its fields and its click handler. The constructor
 * looks up each id in a source view, stores typed views in the activity's fields and attaches a
 * listener to ten clickable views that forwards to onViewClicked. unbind reverses this once,
 * clearing the fields and the listeners. The layout must already be inflated, because any missing
 * id throws during lookup.
 */
package com.dravevel.activity.police;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class UpdataPoliceActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and treats null as the sign that bindings are
   * already cleared.
   */
  private UpdataPoliceActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener, including views that have no
   * field in the activity.
   */
  private View fivShowView;

  private View fivPlayView;

  private View audioPlayView;

  private View imgVideoDelView;

  private View imgAudioDelView;

  private View llMapOpenView;

  private View headerBackIVView;

  private View llStartView;

  private View llStopView;

  private View acElectronTvQueDingView;

  @UiThread
  public UpdataPoliceActivity_ViewBinding(UpdataPoliceActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataPoliceActivity_ViewBinding(final UpdataPoliceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view is not a TextView; the quoted text names the field in
    // that error.
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mTvShowContent = Utils.findRequiredViewAsType(source, R.id.ll_showcontent, "field 'mTvShowContent'", LinearLayout.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.imgStop = Utils.findRequiredViewAsType(source, R.id.img_stop, "field 'imgStop'", ImageView.class);
    target.imgShowVideo = Utils.findRequiredViewAsType(source, R.id.fiv_show2, "field 'imgShowVideo'", ImageView.class);
    // Views that are both a field and a click target are found once as View and then cast, so the
    // same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.fiv_show, "field 'imgAddVideo' and method 'onViewClicked'");
    target.imgAddVideo = Utils.castView(view, R.id.fiv_show, "field 'imgAddVideo'", ImageView.class);
    fivShowView = view;
    // ButterKnife's debouncing listener drops repeat clicks that arrive in quick succession, then
    // passes the view to onViewClicked, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_play, "field 'imgVideoPlay' and method 'onViewClicked'");
    target.imgVideoPlay = Utils.castView(view, R.id.fiv_play, "field 'imgVideoPlay'", ImageView.class);
    fivPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These audio views are only assigned to fields and get no listener here.
    target.audioLayout = Utils.findRequiredViewAsType(source, R.id.audio_layout, "field 'audioLayout'", RelativeLayout.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'info'", TextView.class);
    target.micIcon = Utils.findRequiredViewAsType(source, R.id.mic_icon, "field 'micIcon'", ImageView.class);
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.time_display, "field 'chronometer'", Chronometer.class);
    target.mImgAudio = Utils.findRequiredViewAsType(source, R.id.img_audio, "field 'mImgAudio'", ImageView.class);
    target.mImgAudioTag = Utils.findRequiredViewAsType(source, R.id.img_audio_tag, "field 'mImgAudioTag'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.audio_play, "field 'mImgAudioPlay' and method 'onViewClicked'");
    target.mImgAudioPlay = Utils.castView(view, R.id.audio_play, "field 'mImgAudioPlay'", ImageView.class);
    audioPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_event_title, "field 'mTvTitle'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_event_time, "field 'mTvTime'", TextView.class);
    target.mTvAdress = Utils.findRequiredViewAsType(source, R.id.tv_event_adress, "field 'mTvAdress'", TextView.class);
    // Text entry field, bound without a listener.
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.y_et_content_collect, "field 'mEtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_video_del, "field 'mImgVideoDel' and method 'onViewClicked'");
    target.mImgVideoDel = Utils.castView(view, R.id.img_video_del, "field 'mImgVideoDel'", ImageView.class);
    imgVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_audio_del, "field 'mImgAudioDel' and method 'onViewClicked'");
    target.mImgAudioDel = Utils.castView(view, R.id.img_audio_del, "field 'mImgAudioDel'", ImageView.class);
    imgAudioDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views only get a listener; the activity has no field for them.
    view = Utils.findRequiredView(source, R.id.ll_map_open, "method 'onViewClicked'");
    llMapOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    headerBackIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start, "method 'onViewClicked'");
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stop, "method 'onViewClicked'");
    llStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the ten click targets, all of which route to the same onViewClicked.
    view = Utils.findRequiredView(source, R.id.ac_electron_tv_queding, "method 'onViewClicked'");
    acElectronTvQueDingView = view;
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
    // Reads target into a local first so the field can be cleared before the activity's fields
    // are.
    UpdataPoliceActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views bound above.
    target.headerTitleTV = null;
    target.mTvShowContent = null;
    target.imgStart = null;
    target.imgStop = null;
    target.imgShowVideo = null;
    target.imgAddVideo = null;
    target.imgVideoPlay = null;
    target.audioLayout = null;
    target.info = null;
    target.micIcon = null;
    target.chronometer = null;
    target.mImgAudio = null;
    target.mImgAudioTag = null;
    target.mImgAudioPlay = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvAdress = null;
    target.mEtContent = null;
    target.mImgVideoDel = null;
    target.mImgAudioDel = null;

    // Listeners are removed because each one holds the activity; the stored views are then dropped
    // too.
    fivShowView.setOnClickListener(null);
    fivShowView = null;
    fivPlayView.setOnClickListener(null);
    fivPlayView = null;
    audioPlayView.setOnClickListener(null);
    audioPlayView = null;
    imgVideoDelView.setOnClickListener(null);
    imgVideoDelView = null;
    imgAudioDelView.setOnClickListener(null);
    imgAudioDelView = null;
    llMapOpenView.setOnClickListener(null);
    llMapOpenView = null;
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    llStopView.setOnClickListener(null);
    llStopView = null;
    // Matches the last listener set in the constructor, so every view given a listener there is
    // cleared here.
    acElectronTvQueDingView.setOnClickListener(null);
    acElectronTvQueDingView = null;
  }
}
