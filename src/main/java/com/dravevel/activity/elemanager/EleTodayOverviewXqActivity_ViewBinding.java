/*
 * Connects EleTodayOverviewXqActivity's annotated fields to views in its layout and routes
 * back-button clicks to onViewClicked. The constructors look up every view once, and unbind later
 * clears those fields and the listener, which can happen only once per binding.
 */
package com.dravevel.activity.elemanager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravevel.scenic.mgc.R;

public class EleTodayOverviewXqActivity_ViewBinding implements Unbinder {
    private EleTodayOverviewXqActivity target;

    /**
     * Kept so unbind can remove the click listener it installed.
     */
    private View view2131296655;

    @UiThread
    public EleTodayOverviewXqActivity_ViewBinding(EleTodayOverviewXqActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // content set by setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EleTodayOverviewXqActivity_ViewBinding(final EleTodayOverviewXqActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from the layout or the view is not of
        // the stated type, naming the field in the message.
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.headerTitleTV, "field 'mTitle'", TextView.class);
        target.mImgHead = Utils.findRequiredViewAsType(source, R.id.xq_img_head, "field 'mImgHead'", ImageView.class);
        target.mTvname = Utils.findRequiredViewAsType(source, R.id.title_name1, "field 'mTvname'", TextView.class);
        target.mTvDuty = Utils.findRequiredViewAsType(source, R.id.title_name2, "field 'mTvDuty'", TextView.class);
        target.mTvRoutName = Utils.findRequiredViewAsType(source, R.id.title_name4, "field 'mTvRoutName'", TextView.class);
        target.mTvRoutGood = Utils.findRequiredViewAsType(source, R.id.title_name5, "field 'mTvRoutGood'", TextView.class);
        target.mTvRoutPersion = Utils.findRequiredViewAsType(source, R.id.title_name6, "field 'mTvRoutPersion'", TextView.class);
        target.mllHead = Utils.findRequiredViewAsType(source, R.id.item_ll_head, "field 'mllHead'", LinearLayout.class);
        target.mllRoute = Utils.findRequiredViewAsType(source, R.id.item_ll_route, "field 'mllRoute'", LinearLayout.class);
        target.mllRoutePersion = Utils.findRequiredViewAsType(source, R.id.item_ll_persion, "field 'mllRoutePersion'", LinearLayout.class);
        target.mRv = Utils.findRequiredViewAsType(source, R.id.ele_query_rv, "field 'mRv'", RecyclerView.class);
        target.mllTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'mllTop'", LinearLayout.class);
        target.mTvPointName = Utils.findRequiredViewAsType(source, R.id.title_name3, "field 'mTvPointName'", TextView.class);
        view2131296655 = Utils.findRequiredView(source, R.id.headerBackIV, "method 'onViewClicked'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so finish is not triggered twice by quick taps.
        view2131296655.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EleTodayOverviewXqActivity target = this.target;
        // target doubles as the "still bound" flag, so a second unbind fails here instead of
        // silently running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the views after unbinding.
        target.mTitle = null;
        target.mImgHead = null;
        target.mTvname = null;
        target.mTvDuty = null;
        target.mTvRoutName = null;
        target.mTvRoutGood = null;
        target.mTvRoutPersion = null;
        target.mllHead = null;
        target.mllRoute = null;
        target.mllRoutePersion = null;
        target.mRv = null;
        target.mllTop = null;
        target.mTvPointName = null;

        // Detaching the listener breaks the link from the button back to this binding and its
        // target.
        view2131296655.setOnClickListener(null);
        view2131296655 = null;
    }
}
