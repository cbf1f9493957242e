/*
 * Connects a LocalVideoActivity to its layout through ButterKnife. The constructor looks up the
 * video view and the title text, and it wires the back icon's click to onViewClicked. unbind later
 * detaches all of it. The binding holds the target until unbind, which must be called exactly
 * once.
 */
package com.dravevel.activity.police;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class LocalVideoActivity_ViewBinding implements Unbinder {
  private LocalVideoActivity target;

  private View viewHeaderBackIV;

  @UiThread
  public LocalVideoActivity_ViewBinding(LocalVideoActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalVideoActivity_ViewBinding(final LocalVideoActivity target, View source) {
    this.target = target;

    View view;
    target.videoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'videoView'", VideoView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalVideoActivity target = this.target;
    // A second unbind fails here, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoView = null;
    target.headerTitleTV = null;

    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
  }
}
