/*
 * Shows the complaint-and-suggestion overview as four tabbed pages. Each page is an
 * AdviceTodayOverviewFragment created for one period string: day, month, quarter or year. onCreate
 * sets the layout, then initViews builds the fragments, puts a pager adapter over them, links the
 * tab strip to the pager and jumps to the page index from the launching intent. Tab titles come
 * from ConstUtils.toadayAdviceArr and pages come from mFgList, so the two are matched by position.
 */
package com.dravevel.activity.advice;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议-总览
 */
public class AdviceTodayOverviewActivity extends BaseFragmentActivity {

    @BindView(R.id.headerBackIV)
    ImageView headerBackIV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.activity_electron_toatalnew_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.activity_electron_toatalnew_tablayout)
    TabLayout mTabLayout;
    private FragmentPagerAdapter adapter;
    private String[] titles;
    /**
     * Fragments in page order. The adapter returns, shows and hides these same instances, so each
     * period keeps one fragment for the activity's life.
     */
    List<AdviceTodayOverviewFragment> mFgList = new
            ArrayList<>();

    /**
     * Start page index. It is 0 (day) unless the intent supplies Consts.Ele_Toaday_Page; for
     * example, 2 opens the quarter page.
     */
    private int page = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_advice_today_overview);
        super.onCreate(savedInstanceState);
        // initViews reads the @BindView fields, so they must already be bound when super.onCreate
        // returns.
        initViews();
    }

    private void initViews() {
        page = getIntent().getIntExtra(Consts.Ele_Toaday_Page, 0);
        headerTitleTV.setText("投诉建议总览");
        titles = ConstUtils.toadayAdviceArr;
        AdviceTodayOverviewFragment dayFragment = AdviceTodayOverviewFragment.newInstance("day");
        AdviceTodayOverviewFragment monthFragment = AdviceTodayOverviewFragment.newInstance("month");
        AdviceTodayOverviewFragment quarterFragment = AdviceTodayOverviewFragment.newInstance("quarter");
        AdviceTodayOverviewFragment yearFragment = AdviceTodayOverviewFragment.newInstance("year");
        mFgList.add(dayFragment);
        mFgList.add(monthFragment);
        mFgList.add(quarterFragment);
        mFgList.add(yearFragment);
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mFgList.get(position);
            }

            @Override
            public int getCount() {
                // The page count follows the title array, so the array must not be longer than
                // mFgList's four entries, or getItem will index past the list.
                return titles.length;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                Fragment fragment = (Fragment) super.instantiateItem(container, position);
                getSupportFragmentManager().beginTransaction().show(fragment).commit();
                return fragment;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                Fragment fragment = mFgList.get(position);
                // Hides the fragment rather than removing it, so its view and loaded rows survive
                // when the page leaves the pager's range and return through the show in
                // instantiateItem.
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        // With four pages, a limit of 3 keeps every page in range of whichever page is current.
        // All four fragments therefore stay created, and destroyItem is normally not reached.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(page);
    }


    @OnClick(R.id.headerBackIV)
    public void onViewClicked() {
        this.finish();
    }
}
