/*
 * Connects HistoryActivity's annotated fields and click methods to the views of its layout, and
 * undoes that on unbind. The constructor looks up each view by id and assigns it to the matching
 * field. It then attaches debouncing click listeners that call beginTimeClick, endTimeClick, back
 * and choosePersons, and keeps those four clickable views in fields. unbind nulls the activity's
 * fields, detaches and drops the listeners, and works only once per binding.
 */
package com.dravevel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class HistoryActivity_ViewBinding implements Unbinder {
  private HistoryActivity target;

  /**
   * Clickable views kept so that unbind can remove their listeners.
   */
  private View view2131296399;

  private View view2131296576;

  private View view2131296655;

  private View view2131296316;

  @UiThread
  public HistoryActivity_ViewBinding(HistoryActivity target) {
    // With only the activity given, the window's decor view is the root searched for views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryActivity_ViewBinding(final HistoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when an id is missing or its view has the wrong type; the
    // quoted text names the field in that error.
    target.historyLV = Utils.findRequiredViewAsType(source, R.id.historyLV, "field 'historyLV'", RecyclerView.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.headerRightIV = Utils.findRequiredViewAsType(source, R.id.headerRightIV, "field 'headerRightIV'", ImageView.class);
    target.beginTimeIV = Utils.findRequiredViewAsType(source, R.id.beginTimeIV, "field 'beginTimeIV'", ImageView.class);
    target.endTimeIV = Utils.findRequiredViewAsType(source, R.id.endTimeIV, "field 'endTimeIV'", ImageView.class);
    target.beginTimeTV = Utils.findRequiredViewAsType(source, R.id.beginTimeTV, "field 'beginTimeTV'", TextView.class);
    target.endTimeTV = Utils.findRequiredViewAsType(source, R.id.endTimeTV, "field 'endTimeTV'", TextView.class);
    target.headContainerLL = Utils.findRequiredViewAsType(source, R.id.headContainerLL, "field 'headContainerLL'", LinearLayout.class);
    target.pointTV = Utils.findRequiredViewAsType(source, R.id.pointTV, "field 'pointTV'", TextView.class);
    target.mVa = Utils.findRequiredViewAsType(source, R.id.ac_history_va, "field 'mVa'", ViewAnimator.class);
    view = Utils.findRequiredView(source, R.id.beginTimeLL, "method 'beginTimeClick'");
    view2131296399 = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the first,
    // so a quick double tap calls beginTimeClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.beginTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.endTimeLL, "method 'endTimeClick'");
    view2131296576 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.endTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    // Tapping this view opens the member chooser through choosePersons.
    view = Utils.findRequiredView(source, R.id.ac_ll_history, "method 'choosePersons'");
    view2131296316 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choosePersons();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryActivity target = this.target;
    // A second unbind throws, because target is nulled here on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.historyLV = null;
    target.headerTitleTV = null;
    target.headerRightIV = null;
    target.beginTimeIV = null;
    target.endTimeIV = null;
    target.beginTimeTV = null;
    target.endTimeTV = null;
    target.headContainerLL = null;
    target.pointTV = null;
    target.mVa = null;

    // Detaching each listener drops its reference to the activity before the view field is
    // cleared.
    view2131296399.setOnClickListener(null);
    view2131296399 = null;
    view2131296576.setOnClickListener(null);
    view2131296576 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296316.setOnClickListener(null);
    view2131296316 = null;
  }
}
