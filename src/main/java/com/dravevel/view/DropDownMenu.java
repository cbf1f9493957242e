/*
 * Lays out a tab row, a one-pixel divider and a FrameLayout container; setDropDownMenu fills the
 * container with the caller's content, a dim mask above it and a frame of popup views on top. Tabs
 * and popups are matched by index, and currentTabPosition records which popup is shown. A tab tap
 * goes to switchMenu, which opens, swaps or closes; mask taps and closeMenu share the close path.
 * Tabs exist only after setDropDownMenu, so the mask and popup frame are built before any tap can
 * reach them.
 */
package com.dravevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * Tab bar of filter headers; tapping a tab drops its popup view over the content (with a dim
 * mask), tapping it again or the mask closes it.
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_SELECTED = 0xff13b7f6;
    private static final int TEXT_UNSELECTED = 0xff333333;

    /**
     * One TextView per tab, in the same order as the popup views.
     */
    private final LinearLayout tabMenuView;
    /**
     * Children draw in add order: content, then mask, then popups, so popups sit over the mask.
     */
    private final FrameLayout containerView;
    private FrameLayout popupMenuViews;
    private View maskView;
    /** index of the open tab, -1 when closed */
    private int currentTabPosition = -1;

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        tabMenuView = new LinearLayout(context);
        tabMenuView.setOrientation(HORIZONTAL);
        tabMenuView.setBackgroundColor(0xffffffff);
        addView(tabMenuView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(44)));
        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        containerView = new FrameLayout(context);
        addView(containerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Converts dp to pixels and truncates, e.g. 44 at density 2.75 gives 121.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews, View contentView) {
        // Clearing both lets the menu be rebuilt with a new set of tabs and views.
        tabMenuView.removeAllViews();
        containerView.removeAllViews();
        for (int i = 0; i < tabTexts.size(); i++) {
            addTab(tabTexts.get(i), i);
        }
        containerView.addView(contentView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        maskView = new View(getContext());
        maskView.setBackgroundColor(0x88888888);
        maskView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        maskView.setVisibility(GONE);
        containerView.addView(maskView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        popupMenuViews = new FrameLayout(getContext());
        popupMenuViews.setVisibility(GONE);
        // Wrap-content height keeps the popup at the top of the container with the mask showing
        // below it.
        containerView.addView(popupMenuViews, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every popup starts hidden; switchMenu shows only the one whose index matches the tapped
        // tab.
        for (View popup : popupViews) {
            popup.setBackgroundColor(0xffffffff);
            popup.setVisibility(GONE);
            popupMenuViews.addView(popup, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    private void addTab(String text, final int index) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setTextColor(TEXT_UNSELECTED);
        // The arrow suffix is added here and again in setTabText, so callers pass plain text.
        tab.setText(text + " ▾");
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                switchMenu(index);
            }
        });
        tabMenuView.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /**
     * The same tab closes; another tab while closed shows its popup and animates the frame and
     * mask in; another tab while open swaps the visible popup and tab color with no animation.
     * Example: tap 0 opens with the slide, tap 2 swaps, tap 2 again closes.
     */
    private void switchMenu(int index) {
        if (currentTabPosition == index) {
            closeMenu();
            return;
        }
        // Loops over the popup count and casts tab i, so there must be at least as many tabs as
        // popups.
        for (int i = 0; i < popupMenuViews.getChildCount(); i++) {
            popupMenuViews.getChildAt(i).setVisibility(i == index ? VISIBLE : GONE);
            ((TextView) tabMenuView.getChildAt(i)).setTextColor(i == index ? TEXT_SELECTED : TEXT_UNSELECTED);
        }
        if (currentTabPosition == -1) {
            popupMenuViews.setVisibility(VISIBLE);
            // Slides the frame down from 200dp above its place over 200ms while the mask fades in
            // for the same time.
            TranslateAnimation in = new TranslateAnimation(0, 0, -dp(200), 0);
            in.setDuration(200);
            popupMenuViews.startAnimation(in);
            maskView.setVisibility(VISIBLE);
            AlphaAnimation fade = new AlphaAnimation(0, 1);
            fade.setDuration(200);
            maskView.startAnimation(fade);
        }
        currentTabPosition = index;
    }

    /** Sets the text of the open tab (the first tab when none is open). */
    public void setTabText(String text) {
        // When closed this targets tab 0; the bounds check makes the call a no-op before any tabs
        // exist.
        int index = currentTabPosition == -1 ? 0 : currentTabPosition;
        if (index < tabMenuView.getChildCount()) {
            ((TextView) tabMenuView.getChildAt(index)).setText(text + " ▾");
        }
    }

    /**
     * Does nothing when closed; otherwise hides frame and mask at once without animation and
     * resets only the open tab's color, since the others are already unselected.
     */
    public void closeMenu() {
        if (currentTabPosition != -1) {
            ((TextView) tabMenuView.getChildAt(currentTabPosition)).setTextColor(TEXT_UNSELECTED);
            popupMenuViews.setVisibility(GONE);
            maskView.setVisibility(GONE);
            currentTabPosition = -1;
        }
    }
}
