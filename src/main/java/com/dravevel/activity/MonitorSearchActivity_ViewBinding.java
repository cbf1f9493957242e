/*
 * Connects MonitorSearchActivity's @BindView fields and @OnClick methods to the views of its
 * layout, and undoes that in unbind. The constructor looks each id up under the given root view,
 * fails when a required view is missing, casts it to the field's type and sets click listeners
 * that call back, backIV, search or clearAll on the activity. The four views with listeners are
 * kept in fields so unbind can remove their listeners; unbind also nulls the activity's view
 * fields.
 */
package com.dravevel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class MonitorSearchActivity_ViewBinding implements Unbinder {
  private MonitorSearchActivity target;

  private View cancelTVView;
  private View backIVView;
  private View searchIVView;
  private View clearAllTVView;

  @UiThread
  public MonitorSearchActivity_ViewBinding(MonitorSearchActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view has
    // to be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MonitorSearchActivity_ViewBinding(final MonitorSearchActivity target, View source) {
    this.target = target;

    target.searchET = Utils.findRequiredViewAsType(source, R.id.searchET, "field 'searchET'", EditText.class);
    target.searchHistoryLL = Utils.findRequiredViewAsType(source, R.id.searchHistoryLL, "field 'searchHistoryLL'", LinearLayout.class);
    target.videoMonitorRV = Utils.findRequiredViewAsType(source, R.id.videoMonitorRV, "field 'videoMonitorRV'", RecyclerView.class);
    View view;
    // cancelTV and backIV are both a field and a click target, so each is found once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.cancelTV, "field 'cancelTV' and method 'back'");
    target.cancelTV = Utils.castView(view, R.id.cancelTV, "field 'cancelTV'", TextView.class);
    cancelTVView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in rapid succession and
    // forwards the rest to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.backIV, "field 'backIV' and method 'backIV'");
    target.backIV = Utils.castView(view, R.id.backIV, "field 'backIV'", ImageView.class);
    backIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backIV();
      }
    });
    target.searchHistoryLV = Utils.findRequiredViewAsType(source, R.id.searchHistoryLV, "field 'searchHistoryLV'", ListView.class);
    // searchIV and clearAllTV have no field in the activity; they are kept here only so unbind can
    // clear their listeners.
    view = Utils.findRequiredView(source, R.id.searchIV, "method 'search'");
    searchIVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.clearAllTV, "method 'clearAll'");
    clearAllTVView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearAll();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorSearchActivity target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchET = null;
    target.searchHistoryLL = null;
    target.videoMonitorRV = null;
    target.cancelTV = null;
    target.backIV = null;
    target.searchHistoryLV = null;

    cancelTVView.setOnClickListener(null);
    cancelTVView = null;
    backIVView.setOnClickListener(null);
    backIVView = null;
    searchIVView.setOnClickListener(null);
    searchIVView = null;
    clearAllTVView.setOnClickListener(null);
    clearAllTVView = null;
  }
}
