/*
 * Connects ScenicMapActivity's annotated fields to the views in its layout and routes taps on the
 * iv_scenic_plgz image to onViewClicked. The constructor finds each required view by id in the
 * source view and writes it into the target's fields. unbind reverses this by nulling those fields
 * and removing the click listener. A binding can be undone only once.
 */
package com.dravevel.activity.ele;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.SuperTextView;

public class ScenicMapActivity_ViewBinding implements Unbinder {
    private ScenicMapActivity target;

    /**
     * Kept so unbind can detach the listener from the same view it was set on.
     */
    private View ivScenicPlgzView;

    @UiThread
    public ScenicMapActivity_ViewBinding(ScenicMapActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ScenicMapActivity_ViewBinding(final ScenicMapActivity target, View source) {
        this.target = target;

        target.headerBackIV = Utils.findRequiredViewAsType(source, R.id.headerBackIV, "field 'headerBackIV'", ImageView.class);
        target.headerTitleTV = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'headerTitleTV'", TextView.class);
        target.headerRightTV = Utils.findRequiredViewAsType(source, R.id.headerRightTV, "field 'headerRightTV'", TextView.class);
        target.stvWaiteTask = Utils.findRequiredViewAsType(source, R.id.stv_waite_task, "field 'stvWaiteTask'", SuperTextView.class);
        target.acElectronAnRv = Utils.findRequiredViewAsType(source, R.id.ac_electron_an_rv, "field 'acElectronAnRv'", RecyclerView.class);
        View view;
        // Looked up as a plain View first because it serves both as a field and as a click source.
        // castView then checks that it really is an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_scenic_plgz, "field 'ivScenicPlgz' and method 'onViewClicked'");
        target.ivScenicPlgz = Utils.castView(view, R.id.iv_scenic_plgz, "field 'ivScenicPlgz'", ImageView.class);
        ivScenicPlgzView = view;
        // ButterKnife's debouncing listener filters rapid repeat taps before forwarding the click
        // to the activity.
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
        ScenicMapActivity target = this.target;
        // After the first unbind target is null, so a second call throws instead of touching
        // cleared fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.headerBackIV = null;
        target.headerTitleTV = null;
        target.headerRightTV = null;
        target.stvWaiteTask = null;
        target.acElectronAnRv = null;
        target.ivScenicPlgz = null;

        // Removing the listener drops the inner class's reference to the activity.
        ivScenicPlgzView.setOnClickListener(null);
        ivScenicPlgzView = null;
    }
}
