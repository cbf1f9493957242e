/*
 * Binds EleColoctActivity's views under a source view into the activity's fields and routes clicks
 * on six of them to target.onViewClicked. The constructor looks each view up by id and casts it
 * where it is stored in a field. For the clickable views it keeps its own reference so unbind can
 * detach the listener. unbind is allowed once; it nulls the activity's fields and then removes and
 * drops each listener, and a second call throws.
 */
package com.dravevel.activity.ele;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class EleColoctActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a repeat unbind is
   * detected.
   */
  private EleColoctActivity target;

  /**
   * Each of these keeps a view that got a click listener so unbind can remove that listener
   * without searching the hierarchy again.
   */
  private View headerBackIVView;
  private View mTypeBtnView;
  private View imgVideoPlayView;
  private View mImgVideoDelView;
  private View imgAddVideoView;
  private View confirmView;

  @UiThread
  public EleColoctActivity_ViewBinding(EleColoctActivity target) {
    // With no explicit source, the activity window's decor view is searched, so every id below
    // must be somewhere in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleColoctActivity_ViewBinding(final EleColoctActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "field 'headerBackIV' and method 'onViewClicked'");
    target.headerBackIV = Utils.castView(view, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    headerBackIVView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks that arrive before the
    // current one is handled, so rapid double taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are only stored, with no click handling, are looked up and cast in one call and
    // get no listener here.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'mTitle'", TextView.class);
    target.uploadGridView = Utils.findRequiredViewAsType(source, R.id.grid_upload_pictures, "field 'uploadGridView'", GridView.class);
    target.mEtLocation = Utils.findRequiredViewAsType(source, R.id.collect_di, "field 'mEtLocation'", TextView.class);
    target.mEtContent = Utils.findRequiredViewAsType(source, R.id.y_et_content_collect, "field 'mEtContent'", EditText.class);
    target.mEtTopName = Utils.findRequiredViewAsType(source, R.id.tv_content_yan, "field 'mEtTopName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_typeshijian, "field 'mTypeBtn' and method 'onViewClicked'");
    target.mTypeBtn = Utils.castView(view, R.id.btn_typeshijian, "field 'mTypeBtn'", Button.class);
    mTypeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_play, "field 'imgVideoPlay' and method 'onViewClicked'");
    target.imgVideoPlay = Utils.castView(view, R.id.fiv_play, "field 'imgVideoPlay'", ImageView.class);
    imgVideoPlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.imgShowVideo = Utils.findRequiredViewAsType(source, R.id.fiv_show2, "field 'imgShowVideo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_video_del, "field 'mImgVideoDel' and method 'onViewClicked'");
    target.mImgVideoDel = Utils.castView(view, R.id.img_video_del, "field 'mImgVideoDel'", ImageView.class);
    mImgVideoDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fiv_show, "field 'imgAddVideo' and method 'onViewClicked'");
    target.imgAddVideo = Utils.castView(view, R.id.fiv_show, "field 'imgAddVideo'", ImageView.class);
    imgAddVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm view gets only a click listener and is not stored on the activity, so this
    // binding's own reference is the only one unbind can use.
    view = Utils.findRequiredView(source, R.id.ac_electron_tv_queding, "method 'onViewClicked'");
    confirmView = view;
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
    EleColoctActivity target = this.target;
    // Guards against a second unbind, which would otherwise null already cleared fields and call
    // setOnClickListener on views this binding no longer holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call hits the guard above.
    this.target = null;

    // Nulls every view field set in the constructor, so the activity keeps no views after unbind.
    target.headerBackIV = null;
    target.mTitle = null;
    target.uploadGridView = null;
    target.mEtLocation = null;
    target.mEtContent = null;
    target.mEtTopName = null;
    target.mTypeBtn = null;
    target.imgVideoPlay = null;
    target.imgShowVideo = null;
    target.mImgVideoDel = null;
    target.imgAddVideo = null;

    // Detaching each listener removes the anonymous listener's reference to the activity; the view
    // reference is then dropped too.
    headerBackIVView.setOnClickListener(null);
    headerBackIVView = null;
    mTypeBtnView.setOnClickListener(null);
    mTypeBtnView = null;
    imgVideoPlayView.setOnClickListener(null);
    imgVideoPlayView = null;
    mImgVideoDelView.setOnClickListener(null);
    mImgVideoDelView = null;
    imgAddVideoView.setOnClickListener(null);
    imgAddVideoView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
