/*
 * Connects PersonnelPosActivity's annotated fields to views found by id and routes taps on the
 * footer tab, clear button and back image to onViewClicked. Each click goes through a debouncing
 * listener. unbind reverses this by clearing the fields and listeners and forgetting the target,
 * so a second unbind throws.
 */
package com.dravevel.personnelpos;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.dravevel.scenic.mgc.R;

public class PersonnelPosActivity_ViewBinding implements Unbinder {
  private PersonnelPosActivity target;

  private View textFootView;

  private View contactCancelView;

  private View imgBackView;

  /**
   * Looks the views up in the activity window's decor view.
   */
  @UiThread
  public PersonnelPosActivity_ViewBinding(PersonnelPosActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonnelPosActivity_ViewBinding(final PersonnelPosActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain all of these.
    target.mapMV = Utils.findRequiredViewAsType(source, R.id.mapMV, "field 'mapMV'", MapView.class);
    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.mScrollLayout = Utils.findRequiredViewAsType(source, R.id.scroll_down_layout, "field 'mScrollLayout'", ScrollLayout.class);
    target.mRv = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRv'", ContentRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.text_foot, "field 'text_foot' and method 'onViewClicked'");
    target.text_foot = Utils.castView(view, R.id.text_foot, "field 'text_foot'", TextView.class);
    textFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is bound both as tvSearch and as the clear trigger handled in onViewClicked.
    view = Utils.findRequiredView(source, R.id.contact_cancel, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.contact_cancel, "field 'tvSearch'", TextView.class);
    contactCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The back image gets a click handler but no field.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    PersonnelPosActivity target = this.target;
    // Clearing target first makes any second call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapMV = null;
    target.searchET = null;
    target.mScrollLayout = null;
    target.mRv = null;
    target.text_foot = null;
    target.tvSearch = null;

    textFootView.setOnClickListener(null);
    textFootView = null;
    contactCancelView.setOnClickListener(null);
    contactCancelView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
