/*
 * Loads the monitor list and summary counts from the server, then builds a tab-and-pager screen
 * around them. initViews creates the empty lists and starts initData, whose request carries the
 * user's vcode, a fixed type and personId through getRequestValues. The response callback fills
 * videoMonitors, then posts to the UI thread. There it records three count titles, attaches a
 * MonitorPagerAdapter and gives each tab a custom label and count. The adapter's page count
 * follows titles, so the pager has no pages until that post has run.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.entity.VideoMonitor;
import com.dravevel.fragment.VideoMonitorFragment;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * -视频监控 -
 */
public class MonitorActivity extends BaseFragmentActivity {


    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.headerRightIV)
    ImageView headerRightIV;
    @BindView(R.id.tabTitleTL)
    TabLayout tabTitleTL;
    @BindView(R.id.videoMonitorVP)
    ViewPager videoMonitorVP;

    /**
     * Shared by the response callback, which appends to it, and by every pager page, which
     * receives this same list.
     */
    ArrayList<VideoMonitor> videoMonitors;
    private List<String> titles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_monitor);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("视频监控");
        headerRightIV.setVisibility(View.VISIBLE);
        headerRightIV.setImageResource(R.mipmap.monitor_icon_search);
        videoMonitors = new ArrayList<>();
        titles = new ArrayList<>();
        initData();
    }

    private void initData() {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.example/api/rest/monitor/getMonitorList", "GET",new NetCallback(){

            @Override
            public void onResponse(JSONObject jo) {
                JSONObject jo_data = jo.getJSONObject("data");
                LogUtils.i("jo===" + jo_data);

                // A missing key leaves the count at 0 instead of unboxing a null Integer.
                int good = 0;
                if (jo_data.getInteger("useful")!=null){
                    good = jo_data.getInteger("useful");
                }

                int bad = 0;
                if (jo_data.getInteger("count")!=null){
                    bad = jo_data.getInteger("count");
                }
                // The first tab shows the sum: for useful 8 and count 2, the three tabs read 10, 8
                // and 2.
                final int total = good + bad;
                JSONArray ja = jo_data.getJSONArray("monitorList");
                // An absent or empty monitorList leaves videoMonitors empty, but the tabs are
                // still built.
                if (ja != null && ja.size() > 0) {
                    List<VideoMonitor> monitors = JSON.parseArray(ja.toJSONString(), VideoMonitor.class);
                    for (int i = 0; i < monitors.size(); i++) {
                        videoMonitors.add(monitors.get(i));
                    }
                }

                final int finalUsefulCount = good;
                final int finalBadCount = bad;
                // Views and the adapter are touched below, so this part is posted to the UI
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        titles.add(total + "");
                        titles.add(finalUsefulCount + "");
                        titles.add(finalBadCount + "");
                        // The adapter is set before setupWithViewPager so that one tab is created
                        // per page, and the loop below looks those tabs up by index.
                        videoMonitorVP.setAdapter(new MonitorPagerAdapter(getSupportFragmentManager(), videoMonitors));
                        tabTitleTL.setSelectedTabIndicatorColor(getResources().getColor(R.color.textBlue));
                        tabTitleTL.setupWithViewPager(videoMonitorVP);
                        // titles holds three entries after the adds above, so indices 0 to 2 each
                        // get their label.
                        for (int i = 0; i < titles.size(); i++) {
                            View view = View.inflate(MonitorActivity.this, R.layout.video_monitor_tab_item, null);
                            TextView titleTV = view.findViewById(R.id.descTV);
                            TextView countTV = view.findViewById(R.id.countTV);
                            countTV.setText(titles.get(i));
                            if (i == 0) {
                                titleTV.setText("监控:");
                            }else if (i == 1) {
                                titleTV.setText("正常:");
                            } else if (i == 2) {
                                titleTV.setText("异常:");
                            }
                            // getTabAt finds a tab at i because setupWithViewPager created one per
                            // adapter page, and the page count is titles.size().
                            tabTitleTL.getTabAt(i).setCustomView(view);
                        }
                    }
                });
            }
        }, this){

            @Override
            public ContentValues getRequestValues() {
                // values comes from the request class; the SmartApplication user supplies vcode
                // and personId.
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                values.put("type", "0");
                values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
                return values;
            }
        });
    }

    @OnClick(R.id.headerRightIV)
    public void jumpToSearch() {
        startActivity(new Intent(this, MonitorSearchActivity.class));
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        this.finish();
    }

    /**
     * Builds a new VideoMonitorFragment for each page, passing the full monitor list and the page
     * index as arguments.
     */
    class MonitorPagerAdapter extends FragmentPagerAdapter {

        private ArrayList<VideoMonitor> videoMonitors;

        public MonitorPagerAdapter(FragmentManager fm, ArrayList<VideoMonitor> videoMonitors) {
            super(fm);
            this.videoMonitors = videoMonitors;
        }

        @Override
        public Fragment getItem(int position) {
            VideoMonitorFragment videomonitoringFragment = new VideoMonitorFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("videoMonitors", videoMonitors);
            bundle.putInt("page", position);
            videomonitoringFragment.setArguments(bundle);
            return videomonitoringFragment;
        }


        @Override
        public int getCount() {
            // The count comes from the outer activity's titles, not from the monitor list, which
            // gives three pages once the counts arrive.
            return titles.size();
        }
    }
}
