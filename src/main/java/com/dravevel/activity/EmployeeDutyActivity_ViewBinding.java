/*
 * Wires the employee-duty screen's views into an EmployeeDutyActivity and routes their clicks to
 * its handler methods, then undoes both on unbind. The constructor looks up each id under a root
 * view and stores the typed views in the activity's fields. It also attaches debouncing click
 * listeners that call methods such as showOrHideList, selectDepartment, selectPosition and the
 * date-picker actions. Each clicked view is also kept in a field here, because unbind needs it to
 * remove the listener. A binding is unbound once; a second unbind throws.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.PickTimeView;

public class EmployeeDutyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared and makes a repeat unbind
   * fail.
   */
  private EmployeeDutyActivity target;

  /**
   * Each View field below keeps a clicked view only so unbind can detach its listener; for
   * headerRightIV2, cancelTV, okTV and headerBackIV2 it is the only reference, since the activity
   * has no field for them.
   */
  private View headerTitleTV2View;

  private View departmentTVView;

  private View positionTVView;

  private View dropDownIVView;

  private View departmentIVView;

  private View positionIVView;

  private View headerRightIV2View;

  private View cancelTVView;

  private View okTVView;

  private View headerBackIV2View;

  @UiThread
  public EmployeeDutyActivity_ViewBinding(EmployeeDutyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EmployeeDutyActivity_ViewBinding(final EmployeeDutyActivity target, View source) {
    this.target = target;

    View view;
    // The description names the field and method so a missing id fails with a message saying what
    // needed it; the id headerTitleTV2 fills the activity field headerTitleTV.
    view = Utils.findRequiredView(source, R.id.headerTitleTV2, "field 'headerTitleTV' and method 'showOrHideList'");
    target.headerTitleTV = Utils.castView(view, R.id.headerTitleTV2, "field 'headerTitleTV'", TextView.class);
    headerTitleTV2View = view;
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not run the
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideList();
      }
    });
    view = Utils.findRequiredView(source, R.id.departmentTV, "field 'departmentTV' and method 'selectDepartment'");
    target.departmentTV = Utils.castView(view, R.id.departmentTV, "field 'departmentTV'", TextView.class);
    departmentTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDepartment();
      }
    });
    view = Utils.findRequiredView(source, R.id.positionTV, "field 'positionTV' and method 'selectPosition'");
    target.positionTV = Utils.castView(view, R.id.positionTV, "field 'positionTV'", TextView.class);
    positionTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPosition();
      }
    });
    target.dividerView = Utils.findRequiredView(source, R.id.dividerView, "field 'dividerView'");
    target.dropDownLV = Utils.findRequiredViewAsType(source, R.id.dropDownLV, "field 'dropDownLV'", ListView.class);
    // The drop-down icon and the header title share showOrHideList, so tapping either toggles the
    // same list.
    view = Utils.findRequiredView(source, R.id.dropDownIV, "field 'dropDownIV' and method 'showOrHideList'");
    target.dropDownIV = Utils.castView(view, R.id.dropDownIV, "field 'dropDownIV'", ImageView.class);
    dropDownIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideList();
      }
    });
    // Text and icon pairs share handlers: departmentTV and departmentIV both call
    // selectDepartment, and positionTV and positionIV both call selectPosition.
    view = Utils.findRequiredView(source, R.id.departmentIV, "field 'departmentIV' and method 'selectDepartment'");
    target.departmentIV = Utils.castView(view, R.id.departmentIV, "field 'departmentIV'", ImageView.class);
    departmentIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectDepartment();
      }
    });
    view = Utils.findRequiredView(source, R.id.positionIV, "field 'positionIV' and method 'selectPosition'");
    target.positionIV = Utils.castView(view, R.id.positionIV, "field 'positionIV'", ImageView.class);
    positionIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectPosition();
      }
    });
    // These views get fields only and no click handling here; the activity drives the lists and
    // the PickTimeView itself.
    target.departmentLV = Utils.findRequiredViewAsType(source, R.id.departmentLV, "field 'departmentLV'", ListView.class);
    target.positionLV = Utils.findRequiredViewAsType(source, R.id.positionLV, "field 'positionLV'", ListView.class);
    target.departmentMemberLV = Utils.findRequiredViewAsType(source, R.id.departmentMemberLV, "field 'departmentMemberLV'", ListView.class);
    target.calendarLL = Utils.findRequiredViewAsType(source, R.id.calendarLL, "field 'calendarLL'", LinearLayout.class);
    target.pickDatePV = Utils.findRequiredViewAsType(source, R.id.pickDatePV, "field 'pickDatePV'", PickTimeView.class);
    // Bound for its click only; the view is not cast or stored in the activity.
    view = Utils.findRequiredView(source, R.id.headerRightIV2, "method 'showOrHideDatepicker'");
    headerRightIV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideDatepicker();
      }
    });
    // cancelTV routes to cancelDatepicker and okTV to saveDatepicker; what each does to the chosen
    // date is decided in the activity.
    view = Utils.findRequiredView(source, R.id.cancelTV, "method 'cancelDatepicker'");
    cancelTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDatepicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.okTV, "method 'saveDatepicker'");
    okTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDatepicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV2, "method 'back'");
    headerBackIV2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmployeeDutyActivity target = this.target;
    // Reading target once and nulling it before anything else makes a second call throw instead of
    // clearing views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity fields are dropped first, so the activity holds no bound views after unbind.
    target.headerTitleTV = null;
    target.departmentTV = null;
    target.positionTV = null;
    target.dividerView = null;
    target.dropDownLV = null;
    target.dropDownIV = null;
    target.departmentIV = null;
    target.positionIV = null;
    target.departmentLV = null;
    target.positionLV = null;
    target.departmentMemberLV = null;
    target.calendarLL = null;
    target.pickDatePV = null;

    // Each listener captures target, so it is removed to release the activity before the view
    // reference is nulled.
    headerTitleTV2View.setOnClickListener(null);
    headerTitleTV2View = null;
    departmentTVView.setOnClickListener(null);
    departmentTVView = null;
    positionTVView.setOnClickListener(null);
    positionTVView = null;
    dropDownIVView.setOnClickListener(null);
    dropDownIVView = null;
    departmentIVView.setOnClickListener(null);
    departmentIVView = null;
    positionIVView.setOnClickListener(null);
    positionIVView = null;
    headerRightIV2View.setOnClickListener(null);
    headerRightIV2View = null;
    cancelTVView.setOnClickListener(null);
    cancelTVView = null;
    okTVView.setOnClickListener(null);
    okTVView = null;
    headerBackIV2View.setOnClickListener(null);
    headerBackIV2View = null;
  }
}
