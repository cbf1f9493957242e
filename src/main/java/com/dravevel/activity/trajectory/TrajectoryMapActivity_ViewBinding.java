/*
 * Binds TrajectoryMapActivity's header title and start-time filter into the activity, and routes
 * clicks on the filter, the back button and one optional view to onViewClicked. The named views
 * are required and throw when absent; the third is looked up by a raw number and bound only when
 * present. unbind, which must run once, checks that view before clearing its listener.
 */
package com.dravevel.activity.trajectory;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.CenterDrawableTextView;

public class TrajectoryMapActivity_ViewBinding implements Unbinder {
  private TrajectoryMapActivity target;

  private View viewAdviceFilterTime;
  private View viewHeaderBackIV;
  /**
   * Stays null when the optional view is missing, which unbind allows for.
   */
  private View view2131296661;

  @UiThread
  public TrajectoryMapActivity_ViewBinding(TrajectoryMapActivity target) {
    // Lookups start from the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrajectoryMapActivity_ViewBinding(final TrajectoryMapActivity target, View source) {
    this.target = target;

    View view;
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    view = Utils.findRequiredView(source, R.id.advice_filter_time, "field 'mStartTime' and method 'onViewClicked'");
    // A view of the wrong class makes castView throw here rather than at first use.
    target.mStartTime = Utils.castView(view, R.id.advice_filter_time, "field 'mStartTime'", CenterDrawableTextView.class);
    viewAdviceFilterTime = view;
    // Both required handlers pass the clicked view to onViewClicked, which must branch on its id;
    // the optional view uses the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // 2131296661 is a raw id number, not an R.id name; it may match no view, so it is bound only if found.
    view = source.findViewById(2131296661);
    if (view != null) {
      view2131296661 = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    TrajectoryMapActivity target = this.target;
    // target marks a live binding; a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mStartTime = null;

    viewAdviceFilterTime.setOnClickListener(null);
    viewAdviceFilterTime = null;
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    // Guarded because the optional view may never have been found; assigning null afterwards holds
    // in both cases.
    if (view2131296661 != null) view2131296661.setOnClickListener(null);
    view2131296661 = null;
  }
}
