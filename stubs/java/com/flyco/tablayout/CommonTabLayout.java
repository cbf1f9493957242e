// Stand-in for the FlycoTabLayout library's CommonTabLayout: a row of tabs from CustomTabEntity
// items, with red dots; a tap selects the tab, calls the OnTabSelectListener and, when given
// fragments, shows the matching fragment in the container.
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

public class CommonTabLayout extends FrameLayout implements TabStrip.Host {
    private final TabStrip strip;
    private FragmentManager fragmentManager;
    private List<Fragment> fragments;

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new TabStrip(context, this, false, true);
        addView(strip, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * An empty list leaves an empty row here, and a null list throws NullPointerException in the
     * loop, while the library's CommonTabLayout throws IllegalStateException for a null or empty
     * list.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities) {
        List<String> names = new ArrayList<>();
        List<int[]> icons = new ArrayList<>();
        for (CustomTabEntity e : tabEntities) {
            names.add(e.getTabTitle());
            icons.add(new int[]{e.getTabSelectedIcon(), e.getTabUnselectedIcon()});
        }
        strip.setTitles(names, icons);
    }

    /** Tabs plus one fragment per tab, all added to containerViewId; only the current one is shown. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntities, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        this.fragmentManager = fa.getSupportFragmentManager();
        this.fragments = fragments;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            ft.add(containerViewId, f).hide(f);
        }
        ft.commit();
        setTabData(tabEntities);
        showFragment(strip.current);
    }

    private void showFragment(int position) {
        if (fragmentManager == null) return;
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (int i = 0; i < fragments.size(); i++) {
            if (i == position) ft.show(fragments.get(i));
            else ft.hide(fragments.get(i));
        }
        ft.commit();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        strip.listener = listener;
    }

    public void setCurrentTab(int currentTab) {
        strip.select(currentTab);
        showFragment(currentTab);
    }

    public void showDot(int position) {
        strip.showDot(position, true);
    }

    public void hideMsg(int position) {
        strip.showDot(position, false);
    }

    @Override
    public void onTabClicked(int position) {
        setCurrentTab(position);
    }
}
