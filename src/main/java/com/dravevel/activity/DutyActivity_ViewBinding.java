/*
 * Connects DutyActivity's annotated fields and click handlers to views of its layout. The
 * constructor finds each view by id under source, stores it in the matching field, and gives
 * clickable views a debouncing listener that calls the activity method. Those clickable views are
 * also kept in the view-prefixed fields. unbind undoes this: it nulls the fields, detaches the
 * listeners and drops target, and a second call throws IllegalStateException.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.CustomCalendar;
import com.dravevel.view.PickTimeView;

public class DutyActivity_ViewBinding implements Unbinder {
  /**
   * Activity being filled; it is null after unbind, which is how a repeated unbind is detected.
   */
  private DutyActivity target;

  /**
   * Views kept only so unbind can remove their listeners; this one is the headerTitleTV2 view
   * found in the constructor.
   */
  private View view2131296662;

  private View view2131296550;

  private View view2131296659;

  private View view2131296444;

  private View view2131296956;

  private View view2131296655;

  private View view2131296656;

  @UiThread
  public DutyActivity_ViewBinding(DutyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DutyActivity_ViewBinding(final DutyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the field in its message, when the id is absent from source or
    // the view has another type.
    target.headerNormalRL = Utils.findRequiredViewAsType(source, R.id.normalRL, "field 'headerNormalRL'", RelativeLayout.class);
    target.headerLeaderRL = Utils.findRequiredViewAsType(source, R.id.leaderRL, "field 'headerLeaderRL'", RelativeLayout.class);
    target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
    target.dropDownLV = Utils.findRequiredViewAsType(source, R.id.dropDownLV, "field 'dropDownLV'", ListView.class);
    target.dutyList = Utils.findRequiredViewAsType(source, R.id.duty_list, "field 'dutyList'", ListView.class);
    target.llDutyList = Utils.findRequiredViewAsType(source, R.id.ll_duty_list, "field 'llDutyList'", LinearLayout.class);
    // headerTitleTV2 and dropDownIV both call showOrHideList, so a tap on either toggles the
    // dropdown.
    view = Utils.findRequiredView(source, R.id.headerTitleTV2, "field 'headerTitleTV2' and method 'showOrHideList'");
    // The view is found untyped first because the same object is also needed for the listener and
    // the kept field.
    target.headerTitleTV2 = Utils.castView(view, R.id.headerTitleTV2, "field 'headerTitleTV2'", TextView.class);
    view2131296662 = view;
    // The debouncing listener filters rapid repeat clicks before calling the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideList();
      }
    });
    view = Utils.findRequiredView(source, R.id.dropDownIV, "field 'dropDownIV' and method 'showOrHideList'");
    target.dropDownIV = Utils.castView(view, R.id.dropDownIV, "field 'dropDownIV'", ImageView.class);
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideList();
      }
    });
    target.calendarLL = Utils.findRequiredViewAsType(source, R.id.calendarLL, "field 'calendarLL'", LinearLayout.class);
    target.pickDatePV = Utils.findRequiredViewAsType(source, R.id.pickDatePV, "field 'pickDatePV'", PickTimeView.class);
    target.dutyCC = Utils.findRequiredViewAsType(source, R.id.dutyCC, "field 'dutyCC'", CustomCalendar.class);
    // Views bound only for clicks get no activity field, just a kept reference.
    view = Utils.findRequiredView(source, R.id.headerRightIV2, "method 'showOrHideDatepicker'");
    view2131296659 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showOrHideDatepicker();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTV, "method 'cancelDatepicker'");
    view2131296444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDatepicker();
      }
    });
    // OK triggers saveDatepicker, which reloads the calendar for the picked month.
    view = Utils.findRequiredView(source, R.id.okTV, "method 'saveDatepicker'");
    view2131296956 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveDatepicker();
      }
    });
    // There is one back button per header variant, and both call back.
    view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'back'");
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerBackIV2, "method 'back'");
    view2131296656 = view;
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
    DutyActivity target = this.target;
    // target is read into a local first, so the check and the clearing act on one value.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Field references are dropped so the activity no longer holds these views.
    target.headerNormalRL = null;
    target.headerLeaderRL = null;
    target.headerTitleTV = null;
    target.dropDownLV = null;
    target.dutyList = null;
    target.llDutyList = null;
    target.headerTitleTV2 = null;
    target.dropDownIV = null;
    target.calendarLL = null;
    target.pickDatePV = null;
    target.dutyCC = null;

    // Removing the listeners drops the views' references to target.
    view2131296662.setOnClickListener(null);
    view2131296662 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296659.setOnClickListener(null);
    view2131296659 = null;
    view2131296444.setOnClickListener(null);
    view2131296444 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296656.setOnClickListener(null);
    view2131296656 = null;
  }
}
