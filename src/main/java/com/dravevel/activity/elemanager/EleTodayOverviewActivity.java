/*
 * Shows a "today overview" screen with a header back button and four swipeable pages, each an
 * EleTodayOverviewFragment created from a different Consts key, with SlidingTabLayout tabs
 * labelled from ConstUtils.toadayArr. The starting page index and a selected date arrive as intent
 * extras; fragments can read the date back through getDate(). The pager adapter only hides
 * fragments instead of destroying them, and shows them again when they are re-instantiated.
 */
package com.dravevel.activity.elemanager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ConstUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

public class EleTodayOverviewActivity extends BaseFragmentActivity {
    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.activity_electron_toatalnew_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.slidingtab)
    SlidingTabLayout mSlidTab;
    /**
     * Holds the pages in tab order; getItem and destroyItem index into it by pager position.
     */
    List<EleTodayOverviewFragment> mFgList = new ArrayList<>();
    private FragmentPagerAdapter adapter;
    private int page = 0;
    private String mCurentDate = ""; // 选择的日期
    private String[] titles;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it is already in place while the base
        // class's onCreate runs.
        setContentView(R.layout.activity_ele_today_overview);
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 返回 当前选择的时间
     */
    public String getDate() {
        // getStringExtra can yield null, so callers get an empty string unless EmptyUtils reports
        // the stored date as non-empty.
        return EmptyUtils.isNotEmpty(mCurentDate) ? mCurentDate : "";
    }

    /**
     * 初始化UI
     */
    private void initViews() {
        // Defaults to the first page when the caller passes no page index.
        page = getIntent().getIntExtra(Consts.Ele_Toaday_Page, 0);
        mCurentDate = getIntent().getStringExtra("eledate");
        headerTitleTV.setText("今日总览");
        this.titles = ConstUtils.toadayArr;
        EleTodayOverviewFragment planFragment = EleTodayOverviewFragment.newInstance(Consts.planPeople);
        EleTodayOverviewFragment routeFragment = EleTodayOverviewFragment.newInstance(Consts.planRoute);
        EleTodayOverviewFragment unfinishFragment = EleTodayOverviewFragment.newInstance(Consts.unfinishRoute);
        EleTodayOverviewFragment collectFragment = EleTodayOverviewFragment.newInstance(Consts.newEvent);
        mFgList.add(planFragment);
        mFgList.add(routeFragment);
        mFgList.add(unfinishFragment);
        mFgList.add(collectFragment);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public android.support.v4.app.Fragment getItem(int position) {
                return mFgList.get(position);
            }

            @Override
            public int getCount() {
                // The count comes from titles, not mFgList, so titles must hold exactly as many
                // entries as mFgList (four), otherwise getItem reads past the list.
                return titles.length;
            }

            /**
             * 实例化后显示 fragment
             */
            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment) super.instantiateItem(container, position);
                // Re-shows a fragment that destroyItem previously hid, since the reused instance
                // keeps its hidden state.
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
                return fragment;
            }

            /**
             * 隐藏暂时不显示的 fragment，不销毁
             */
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // super.destroyItem is never called, so the fragment stays attached and keeps its
                // state, only hidden.
                android.support.v4.app.Fragment fragment = mFgList.get(position);
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        // With four pages and a limit of three, every page stays within range of any current page,
        // so all four are kept alive.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        // The tabs take their labels from getPageTitle, so the adapter must be attached before
        // this call.
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(page);
    }

    @OnClick(R.id.headerBackIV)
    public void onViewClicked() {
        finish();
    }
}
