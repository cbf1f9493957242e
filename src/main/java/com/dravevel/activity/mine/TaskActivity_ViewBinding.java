/*
 * Binds the task screen's views into fields of TaskActivity and routes clicks on headerBackIV, the
 * task_subtn view and cancelTV to its onViewClicked method; unbind nulls the seven fields and
 * detaches the three listeners, and throws if called twice.
 */
package com.dravevel.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  /**
   * The three clickable views are kept only so unbind can detach their listeners.
   */
  private View viewHeaderBackIV;
  private View viewTaskSubtn;
  private View viewCancelTV;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    // The decor view as root lets this form bind a whole activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(final TaskActivity target, View source) {
    this.target = target;

    View view;
    // headerBackIV, mSuBtnUp and cancelTV are found, cast into their fields and then given a
    // debouncing listener that drops repeat clicks until the main thread re-enables it.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "field 'headerBackIV' and method 'onViewClicked'");
    target.headerBackIV = Utils.castView(view, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
    viewHeaderBackIV = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same handler, which has to tell the views apart by id.
        target.onViewClicked(p0);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'mTvTitle'", TextView.class);
    target.taskRv = Utils.findRequiredViewAsType(source, R.id.task_rv, "field 'taskRv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.task_subtn, "field 'mSuBtnUp' and method 'onViewClicked'");
    target.mSuBtnUp = Utils.castView(view, R.id.task_subtn, "field 'mSuBtnUp'", TextView.class);
    viewTaskSubtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.va = Utils.findRequiredViewAsType(source, R.id.va_mator, "field 'va'", ViewAnimator.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancelTV, "field 'cancelTV' and method 'onViewClicked'");
    target.cancelTV = Utils.castView(view, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    viewCancelTV = view;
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
    TaskActivity target = this.target;
    // Clearing target first makes a repeated unbind throw instead of nulling the fields a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headerBackIV = null;
    target.mTvTitle = null;
    target.taskRv = null;
    target.mSuBtnUp = null;
    target.va = null;
    target.searchET = null;
    target.cancelTV = null;

    // Listeners are removed before the references are dropped, since each one captures target.
    viewHeaderBackIV.setOnClickListener(null);
    viewHeaderBackIV = null;
    viewTaskSubtn.setOnClickListener(null);
    viewTaskSubtn = null;
    viewCancelTV.setOnClickListener(null);
    viewCancelTV = null;
  }
}
