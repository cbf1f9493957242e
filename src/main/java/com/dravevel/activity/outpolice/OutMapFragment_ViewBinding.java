/*
 * Copies six views from the fragment's inflated view into OutMapFragment's fields, looking each
 * one up by resource id. ButterKnife's findRequiredViewAsType throws if the id is absent or the
 * view has another type, so the layout and the field types must agree. unbind() later nulls the
 * same six fields so the fragment keeps no views once its view is gone.
 */
package com.dravevel.activity.outpolice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.map.MapContainer;
import com.flyco.tablayout.SegmentTabLayout;

public class OutMapFragment_ViewBinding implements Unbinder {
    private OutMapFragment target;

    @UiThread
    public OutMapFragment_ViewBinding(OutMapFragment target, View source) {
        this.target = target;
        target.mapcontainer = Utils.findRequiredViewAsType(source, R.id.mapcontainer1, "field 'mapcontainer'",
                MapContainer.class);
        target.mSegTabLayout = Utils.findRequiredViewAsType(source, R.id.tl_1, "field 'mSegTabLayout'",
                SegmentTabLayout.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
        target.tvUncomplte = Utils.findRequiredViewAsType(source, R.id.tv_uncomplte, "field 'tvUncomplte'",
                TextView.class);
        target.mLL_top = Utils.findRequiredViewAsType(source, R.id.ll_toptag, "field 'mLL_top'",
                LinearLayout.class);
        target.mTv_un = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'mTv_un'",
                TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OutMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target before the fields means a second unbind() reaches the check above and
        // throws instead of running twice.
        this.target = null;

        target.mapcontainer = null;
        target.mSegTabLayout = null;
        target.tvAll = null;
        target.tvUncomplte = null;
        target.mLL_top = null;
        target.mTv_un=null;
    }
}
