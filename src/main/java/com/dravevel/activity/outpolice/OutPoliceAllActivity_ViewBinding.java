/*
 * Wires OutPoliceAllActivity's views: ten views are copied into its fields, and the header back
 * button and header title get click listeners that call onViewClicked. It keeps its own references
 * to those two clickable views because unbind() must remove their listeners, while the fields are
 * cleared on the activity itself. Bind once, then unbind once; a second unbind() throws.
 */
package com.dravevel.activity.outpolice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class OutPoliceAllActivity_ViewBinding implements Unbinder {
    private OutPoliceAllActivity target;

    /**
     * Held so unbind() can detach the listener, since the title is both a field and a click
     * source.
     */
    private View headerTitleTVView;
    private View headerBackIVView;

    @UiThread
    public OutPoliceAllActivity_ViewBinding(OutPoliceAllActivity target) {
        // With no explicit root view, every lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutPoliceAllActivity_ViewBinding(final OutPoliceAllActivity target, View source) {
        this.target = target;

        target.mRv = Utils.findRequiredViewAsType(source, R.id.scenic_rv, "field 'mRv'",
                RecyclerView.class);
        target.mVa = Utils.findRequiredViewAsType(source, R.id.scenic_va, "field 'mVa'",
                ViewAnimator.class);
        // The title is found untyped first so the same view can be cast into its field and also
        // given a click listener. The description names both uses for ButterKnife's error message.
        View view = Utils.findRequiredView(source, R.id.headerTitleTV, "field 'headerTitleTV' and " +
                "method 'onViewClicked'");
        target.headerTitleTV = Utils.castView(view, R.id.headerTitleTV, "field 'headerTitleTV'",
                TextView.class);
        headerTitleTVView = view;
        // ButterKnife's debouncing listener forwards the click to onViewClicked, where only the
        // back button id is acted on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.scenicRg = Utils.findRequiredViewAsType(source, R.id.scenic_rg, "field 'scenicRg'",
                RadioGroup.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'",
                TextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field" +
                        " 'swipeLayout'",
                SwipeRefreshLayout.class);
        target.rbtnDay = Utils.findRequiredViewAsType(source, R.id.rbtn_base, "field " +
                        "'rbtnDay'", RadioButton.class);
        target.rbtnMouth = Utils.findRequiredViewAsType(source, R.id.rbtn_map, "field " +
                        "'rbtnMouth'", RadioButton.class);
        target.rbtnJi = Utils.findRequiredViewAsType(source, R.id.rbtn_video, "field " +
                        "'rbtnJi'", RadioButton.class);
        target.rbtnYear = Utils.findRequiredViewAsType(source, R.id.rbtn_year, "field "
                + "'rbtnYear'", RadioButton.class);

        // The back button has a click binding but no field, so this reference is the only one
        // kept.
        view = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
        headerBackIVView = view;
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
        OutPoliceAllActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRv = null;
        target.mVa = null;
        target.headerTitleTV = null;
        target.scenicRg = null;
        target.tvAll = null;
        target.swipeLayout = null;
        target.rbtnDay = null;
        target.rbtnMouth = null;
        target.rbtnJi = null;
        target.rbtnYear = null;


        // Listeners are removed so these views stop pointing at the activity through the anonymous
        // listeners.
        headerTitleTVView.setOnClickListener(null);
        headerTitleTVView = null;
        headerBackIVView.setOnClickListener(null);
        headerBackIVView = null;
    }
}
