/*
 * Binds EleTodayRouteXqActivity's annotated fields to layout views and hooks the header back
 * button to onViewClicked. The constructor performs all lookups; unbind, allowed once, clears the
 * fields and the listener.
 */
package com.dravevel.activity.elemanager;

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

public class EleTodayRouteXqActivity_ViewBinding implements Unbinder {
  private EleTodayRouteXqActivity target;

  private View view2131296655;

  @UiThread
  public EleTodayRouteXqActivity_ViewBinding(EleTodayRouteXqActivity target) {
    // Searches from the decor view, covering the whole content view of the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EleTodayRouteXqActivity_ViewBinding(final EleTodayRouteXqActivity target, View source) {
    this.target = target;

    // Throws if the id is not in the layout or the view has another type, with the field named in
    // the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'mTvTitle'", TextView.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.ac_electron_routxq_rv, "field 'mRv'", RecyclerView.class);
    target.mImgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'mImgHead'", ImageView.class);
    target.yTvName = Utils.findRequiredViewAsType(source, R.id.y_tv_name, "field 'yTvName'", TextView.class);
    target.yTvDuty = Utils.findRequiredViewAsType(source, R.id.y_tv_duty, "field 'yTvDuty'", TextView.class);
    target.yTvRoute = Utils.findRequiredViewAsType(source, R.id.y_tv_route, "field 'yTvRoute'", TextView.class);
    view2131296655 = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    // Debounced, so rapid repeat taps call finish only once per handled click.
    view2131296655.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EleTodayRouteXqActivity target = this.target;
    // A null target means unbind already ran; calling it twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mRv = null;
    target.mImgHead = null;
    target.yTvName = null;
    target.yTvDuty = null;
    target.yTvRoute = null;

    // Removes the listener so the back button no longer refers to the unbound activity.
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
