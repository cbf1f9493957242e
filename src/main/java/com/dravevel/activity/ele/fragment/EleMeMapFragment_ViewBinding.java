/*
 * Finds the fragment's map container and enlarge button in the given root view and stores them in
 * its fields. unbind clears both fields and throws if it is called a second time. The map view is
 * not bound here; onViewCreated finds it by id.
 */
package com.dravevel.activity.ele.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.map.MapContainer;

public class EleMeMapFragment_ViewBinding implements Unbinder {
    private EleMeMapFragment target;

    @UiThread
    public EleMeMapFragment_ViewBinding(EleMeMapFragment target, View source) {
        this.target = target;

        target.mapcontainer = Utils.findRequiredViewAsType(source, R.id.mapcontainer1, "field 'mapcontainer'", MapContainer.class);
        target.mImgBtnJoinBigMap = Utils.findRequiredViewAsType(source, R.id.activity_electron_an_imgbtn_JoinBigMap, "field 'mImgBtnJoinBigMap'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EleMeMapFragment target = this.target;
        // A cleared binding has a null target, so repeating unbind fails here before touching the
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapcontainer = null;
        target.mImgBtnJoinBigMap = null;
    }
}
