/*
 * Connects EleAnListXqActivity's annotated fields and back-button handler to the views in its
 * layout. The constructor looks up each required view by id, and unbind later clears the fields
 * and the click listener, so the activity holds no view references after unbinding.
 */
package com.dravevel.activity.ele;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class EleAnListXqActivity_ViewBinding implements Unbinder {
  private EleAnListXqActivity target;

  /**
   * Kept so unbind can detach the click listener from the back view.
   */
  private View view2131296655;

  @UiThread
  public EleAnListXqActivity_ViewBinding(EleAnListXqActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleAnListXqActivity_ViewBinding(final EleAnListXqActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the given field and method description if the layout lacks this id.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "field 'mImgBack' and method 'onViewClicked'");
    target.mImgBack = Utils.castView(view, R.id.headerBackIV, "field 'mImgBack'", ImageView.class);
    view2131296655 = view;
    // ButterKnife's debouncing listener ignores a repeated click that arrives before the previous
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'mTitleTV'", TextView.class);
    target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_ischuli, "field 'mImgTop'", ImageView.class);
    target.mTvTop = Utils.findRequiredViewAsType(source, R.id.tv_statue, "field 'mTvTop'", TextView.class);
    target.mRvImg = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'mRvImg'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EleAnListXqActivity target = this.target;
    // A second unbind call throws, because the target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgBack = null;
    target.mTitleTV = null;
    target.mImgTop = null;
    target.mTvTop = null;
    target.mRvImg = null;

    // Removing the listener stops the view from calling back into the finished activity.
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
