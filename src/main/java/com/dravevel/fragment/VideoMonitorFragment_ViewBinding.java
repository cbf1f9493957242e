package com.dravevel.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class VideoMonitorFragment_ViewBinding implements Unbinder {
  private VideoMonitorFragment target;

  @UiThread
  public VideoMonitorFragment_ViewBinding(VideoMonitorFragment target, View source) {
    this.target = target;

    target.videoMonitorRV = Utils.findRequiredViewAsType(source, R.id.videoMonitorRV, "field 'videoMonitorRV'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMonitorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoMonitorRV = null;
  }
}
