package com.dravevel.personnelpos;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.ViewParent;

/**
 * The list inside a {@link ScrollLayout}: the layout only takes over a downward drag once this
 * list is scrolled to its top, and hears about the list's own scrolling.
 */
public class ContentRecyclerView extends RecyclerView {

    public ContentRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof ScrollLayout)) {
            parent = parent.getParent();
        }
        if (parent != null) {
            ((ScrollLayout) parent).onChildScroll(computeVerticalScrollOffset());
        }
    }
}
