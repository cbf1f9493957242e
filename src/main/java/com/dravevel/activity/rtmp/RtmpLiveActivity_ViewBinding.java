/*
 * Connects RtmpLiveActivity's layout to its fields and click handler. The constructor stores the
 * play button and the status text in the activity and routes clicks on the play, return, close and
 * more buttons to onViewClicked. unbind undoes this and must run once, after the constructor, when
 * the activity's views go away.
 */
package com.dravevel.activity.rtmp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class RtmpLiveActivity_ViewBinding implements Unbinder {
  private RtmpLiveActivity target;

  /**
   * The clicked views are kept so unbind can remove their listeners; the status text has no
   * listener and so needs no field here.
   */
  private View viewImgPlay;
  private View viewImgRetrun;
  private View viewImgClose;
  private View viewImgMore;

  @UiThread
  public RtmpLiveActivity_ViewBinding(RtmpLiveActivity target) {
    // With no explicit root, lookups start from the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RtmpLiveActivity_ViewBinding(final RtmpLiveActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException when the id is missing from the layout, naming
    // the field and method in the message.
    view = Utils.findRequiredView(source, R.id.img_play, "field 'mImgStuts' and method 'onViewClicked'");
    target.mImgStuts = Utils.castView(view, R.id.img_play, "field 'mImgStuts'", ImageView.class);
    viewImgPlay = view;
    // Each handler passes the clicked view to the same onViewClicked, which has to tell the
    // buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStuts = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStuts'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_retrun, "method 'onViewClicked'");
    viewImgRetrun = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClicked'");
    viewImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onViewClicked'");
    viewImgMore = view;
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
    RtmpLiveActivity target = this.target;
    // target doubles as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgStuts = null;
    target.mTvStuts = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    viewImgPlay.setOnClickListener(null);
    viewImgPlay = null;
    viewImgRetrun.setOnClickListener(null);
    viewImgRetrun = null;
    viewImgClose.setOnClickListener(null);
    viewImgClose = null;
    viewImgMore.setOnClickListener(null);
    viewImgMore = null;
  }
}
