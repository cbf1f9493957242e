/*
 * Connects InternetReviewListActivity's annotated fields and click handler to the views in a given
 * root, and clears them again in unbind. The one-argument constructor uses the window's decor view
 * as that root. The back button view is kept in a field so that unbind can remove its listener.
 */
package com.dravevel.internetreview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.DropDownMenu;

public class InternetReviewListActivity_ViewBinding implements Unbinder {
  private InternetReviewListActivity target;

  private View view2131296655;

  @UiThread
  public InternetReviewListActivity_ViewBinding(InternetReviewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InternetReviewListActivity_ViewBinding(final InternetReviewListActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // string names the field in that error.
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.mDroMenu = Utils.findRequiredViewAsType(source, R.id.trip_dropmenu, "field 'mDroMenu'", DropDownMenu.class);
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
    view2131296655 = view;
    // DebouncingOnClickListener drops clicks that arrive right after one it has just handled, so a
    // quick double tap runs the back handler only once.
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
    InternetReviewListActivity target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerTitleTV = null;
    target.mDroMenu = null;

    // The listener captures target, so removing it drops that reference to the activity. Nulling
    // the field then releases the view.
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
  }
}
