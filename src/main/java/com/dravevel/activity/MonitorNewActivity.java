/*
 * Builds a tabbed video-monitor screen from group names fetched at startup. onCreate binds views,
 * sets the header and calls getVideoList. A response with code 0 fills titles with its group
 * names, and only then does initViews create one fragment per group and attach the pager and tabs.
 * The more button forwards the stored JSON and the current page to another screen. When that
 * screen returns the matching result code, onActivityResult moves the pager to the position it
 * sends back. Until a response arrives, titles is null and the pager has no adapter.
 */
package com.dravevel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.fragment.VideoMonitorNewFragment;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.SPUtil;
import com.dravevel.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * -视频监控-
 */
public class MonitorNewActivity extends BaseFragmentActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightIV)
    ImageView headerRightIV;
    @BindView(R.id.activity_video_tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.activity_video_viewpager)
    ViewPager mViewPager;

    private FragmentPagerAdapter adapter;

    private String[] titles;
    /**
     * Filled by initViews with one fragment per group index; the adapter serves, shows and hides
     * these same instances.
     */
    List<VideoMonitorNewFragment> mFgList = new ArrayList<>();
    /**
     * Empty until the first response arrives; the more button checks it before handing anything
     * on.
     */
    private String mJson = "";
    /**
     * Both codes must match in onActivityResult before the returned position is used.
     */
    private final int RESULT_CODE = 101;
    private final int REQUEST_CODE = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_monitor_new);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        headerRightIV.setVisibility(View.VISIBLE);
        headerRightIV.setImageResource(R.mipmap.monitor_icon_search);
        headerTitleTV.setText("视频监控");
        getVideoList(SmartApplication.getInstance().getUser_2().getVcode());
    }

    private void initViews() {
        for (int i = 0; i < titles.length; i++) {
            mFgList.add(VideoMonitorNewFragment.newInstance(i));
        }
        // Pages are created once and kept: instantiateItem shows the fragment, and destroyItem
        // hides it instead of removing it.
        adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return mFgList.get(position);
            }

            @Override
            public int getCount() {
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
                // super.destroyItem is not called, so the fragment stays in the manager and is
                // only hidden.
                getSupportFragmentManager().beginTransaction().hide(fragment).commit();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        };
        // A limit equal to the group count keeps every page alive, so neighbouring pages are not
        // rebuilt.
        mViewPager.setOffscreenPageLimit(titles.length);
        mViewPager.setAdapter(adapter);
        mTabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        // Five or more groups switch to scrolling tabs; four or fewer are fixed and fill the
        // width.
        if (titles.length > 4) {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        }
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    /**
     * 获取监控列表详情
     */
    public void getVideoList(String vcode) {
        // The vcode sent with the request comes from the preferences key VOCODES.
        OkHttpUtils.get().url("https://api.example/api/rest/monitor/getMonitorGroup?")
                .addParams("vcode", SPUtil.getString("VOCODES"))
                .build().execute(new StringCallback() {
            @Override
            public void onAfter(int id) {
                super.onAfter(id);
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // The raw response is cached in preferences and in mJson before parsing, so it
                    // is kept even when code is not 0.
                    SPUtil.remove("VideoListJson");
                    SPUtil.putString("VideoListJson", response);
                    mJson = response;
                    JSONObject object = JSONObject.parseObject(response);
                    // A missing code makes the unboxing throw; the catch below absorbs it and no
                    // tabs are built.
                    int code = object.getInteger("code");
                    if (code == 0) {
                        JSONArray datasArray = object.getJSONArray("datas");
                        // titles is replaced with one entry per group: for example, three groups
                        // give three tabs, each named by its groupName.
                        titles = new String[datasArray.size()];
                        for (int i = 0; i < datasArray.size(); i++) {
                            JSONObject group = datasArray.getJSONObject(i);
                            titles[i] = group.getString("groupName");
                        }
                        // Runs only after a code of 0 and a full titles array; initViews appends
                        // to mFgList and reads titles.length.
                        initViews();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.headerBackIV, R.id.headerRightIV, R.id.img_more})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.headerRightIV: // 去搜索
                startActivity(new Intent(this, MonitorSearchActivity.class));
                break;
            case R.id.img_more: // 去更多Activity 页面
                // With no stored response there is nothing to pass on, so a toast is shown
                // instead.
                if (EmptyUtils.isNotEmpty(mJson)) {
                    Intent intent = new Intent(this, MoreVideoActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("videojson", mJson);
                    // The current page index travels with the JSON under itemid.
                    bundle.putInt("itemid", mViewPager.getCurrentItem());
                    intent.putExtras(bundle);
                    startActivityForResult(intent, REQUEST_CODE);
                } else {
                    ToastUtils.showShortToast("暂无数据!!");
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a return with request 1 and result 101 moves the pager; the position defaults to 0
        // when the extra is missing.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_CODE) {
            int position = data.getIntExtra("videopostion", 0);
            mViewPager.setCurrentItem(position);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
