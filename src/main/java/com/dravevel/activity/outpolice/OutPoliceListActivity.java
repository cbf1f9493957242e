/*
 * Shows the boundary-crossing events for one day as a refreshable list, with header counters and a
 * filter. initView reads the starting date from the "OutYear" intent extra, builds the adapter and
 * loads the list. getListData sends the user's vcode, eventDate and type, then refills mDatas and
 * updates the header counts. Each of these triggers reloads with the current date and type: the
 * radio group changing type, the date picker changing eventDate, pull-to-refresh, and an EventBus
 * EvenBusDetail of type 1. Tapping a row opens OutPoliceDetailActivity for that event.
 */
package com.dravevel.activity.outpolice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.outpolice.bean.EvenBusDetail;
import com.dravevel.activity.outpolice.bean.OutMap;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.LogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * of:越界列表
 */
public class OutPoliceListActivity extends BaseActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.scenic_rv)
    RecyclerView mRv;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.scenic_rg)
    RadioGroup scenicRg;
    @BindView(R.id.scenic_va)
    ViewAnimator mVa;
    /**
     * The total-count block; it is only visible when type is "" (all).
     */
    @BindView(R.id.ll_toptag)
    LinearLayout mLL_top;
    /**
     * The whole header row; it is shown only when the last load returned at least one event.
     */
    @BindView(R.id.ll_top)
    LinearLayout mLL_top2;
    /**
     * The counter label; it switches between the unviewed and viewed wording depending on type.
     */
    @BindView(R.id.tv_tag)
    TextView mTv_un;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * Shows the unComplete count for type "" or "0", and the complete count for type "1".
     */
    @BindView(R.id.tv_uncomplte)
    TextView tvUncomplte;

    /**
     * 年，月，日
     */
    private int eventMonth, eventDay, eventYear;
    /**
     * The adapter holds this exact list, so getListData clears and refills it in place rather than
     * replacing it.
     */
    private List<OutMap.DataBean.CountEventBean> mDatas = new ArrayList<>();
    private BaseQuickAdapter<OutMap.DataBean.CountEventBean, BaseViewHolder> mAdapter;
    /**
     * The filter sent with each request. It is "" from rbtn_base, "0" from rbtn_map and "1" from
     * rbtn_video, and it also selects which header counts are shown.
     */
    private String type = "";
    /**
     * The day sent with each request; it is set from the intent extra, then from the date picker.
     */
    private String eventDate = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_out_police_list;
    }

    @Override
    public void initView() {
        // Needed for Event() to receive posts; it is paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        headerTitleTV.setText("越界事件列表");
        //刷新
        swipeLayout.setColorSchemeColors(Color.rgb(0x2f, 0xdf, 0xbd));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getListData();
            }
        });

        // A missing extra or a value without three dash-separated numbers throws here and is only
        // printed. Any year/month/day fields parsed before the failure keep their values, and the
        // date label keeps its layout text.
        try {
            eventDate = getIntent().getStringExtra("OutYear");
            String[] times = eventDate.split("-");
            // 初始化时间
            eventYear = Integer.parseInt(times[0]);
            eventMonth = Integer.parseInt(times[1]);
            eventDay = Integer.parseInt(times[2]);
            tvTime.setText(times[0] + "年" + times[1] + "月" + times[2] + "日");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The adapter is created before the first load because the success callback calls
        // mAdapter.notifyDataSetChanged.
        initAdapter();
        getListData();
        // The listener is attached after the first load, so that load uses type "". Each later
        // check change sets type and reloads.
        scenicRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rbtn_base:
                        type = "";
                        getListData();
                        break;
                    case R.id.rbtn_map:
                        type = "0";
                        getListData();
                        break;
                    case R.id.rbtn_video:
                        type = "1";
                        getListData();
                        break;
                }
            }
        });
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    private void getListData() {
        // The spinner is turned on for every load; both the success and error callbacks turn it
        // off.
        swipeLayout.setRefreshing(true);
        // The request runs on the io scheduler, and results come back on the main thread because
        // the callbacks touch views. Each subscription's Disposable is handed to addDisposable.
        Api.getInstance(2).getOutList(SmartApplication.getInstance().getUser_2().getVcode(), eventDate,
                type)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OutMap>() {
                    @Override
                    public void accept(OutMap outMap) throws Exception {
                        swipeLayout.setRefreshing(false);
                        // Non-empty results show the list (child 0) and the header. Empty results
                        // show child 1 and hide the header.
                        if (outMap.getData().getCountEvent().size() > 0) {
                            mLL_top2.setVisibility(View.VISIBLE);
                            mVa.setDisplayedChild(0);
                            mDatas.clear();
                            mDatas.addAll(outMap.getData().getCountEvent());
                            mAdapter.notifyDataSetChanged();
                            // Type "0" shows only the unviewed count and type "1" shows only the
                            // viewed count. Any other type shows both the total block and the
                            // unviewed count.
                            if (type.equals("0")) {
                                mTv_un.setText("未查看报警数:");
                                mLL_top.setVisibility(View.GONE);
                                tvUncomplte.setText("" + outMap.getData().getCompletion().getUnComplete());
                            } else if (type.equals("1")) {
                                mLL_top.setVisibility(View.GONE);
                                mTv_un.setText("已查看报警数:");
                                tvUncomplte.setText("" + outMap.getData().getCompletion().getComplete());
                            } else {
                                mLL_top.setVisibility(View.VISIBLE);
                                mTv_un.setText("未查看报警数:");
                                tvAll.setText("" + outMap.getData().getCompletion().getSum());
                                tvUncomplte.setText("" + outMap.getData().getCompletion().getUnComplete());
                            }
                        } else {
                            mLL_top2.setVisibility(View.GONE);
                            mVa.setDisplayedChild(1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failure looks the same as an empty result. mDatas keeps its previous
                        // items, but they are hidden behind child 1.
                        mLL_top2.setVisibility(View.GONE);
                        swipeLayout.setRefreshing(false);
                        mVa.setDisplayedChild(1);
                    }
                });
    }


    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<OutMap.DataBean.CountEventBean, BaseViewHolder>(R.layout.item_out_list, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, OutMap.DataBean.CountEventBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_time, item.getDataTime());
                // A confirm value of "1" shows a green "viewed" badge; any other value shows an
                // orange "unviewed" badge.
                if (item.getConfirm().equals("1")) {
                    helper.setBackgroundRes(R.id.tv_done, R.drawable.bg_status_green);
                    helper.setText(R.id.tv_done, "已查看");
                } else {
                    helper.setBackgroundRes(R.id.tv_done, R.drawable.bg_status_orange);
                    helper.setText(R.id.tv_done, "未查看");
                }
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the event id is passed on, under OutDetailId, together with the constant 1
                // under DetailId.
                OutMap.DataBean.CountEventBean item = (OutMap.DataBean.CountEventBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("OutDetailId", item.getId());
                bundle.putInt("DetailId", 1);
                Intent intent = new Intent(OutPoliceListActivity.this.mContext, OutPoliceDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        mRv.setAdapter(mAdapter);
    }

    /**
     * headerTitleTV is bound here but has no case, so clicking it does nothing.
     */
    @OnClick({R.id.img_seclected, R.id.headerBackIV, R.id.headerTitleTV})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.img_seclected:
                DatePicker picker = new DatePicker(OutPoliceListActivity.this, 0);
                picker.setGravity(Gravity.BOTTOM);
                picker.setWidth(picker.getScreenWidthPixels());
                // The picker runs from a fixed start to today and opens on the current
                // eventYear/eventMonth/eventDay.
                picker.setRangeStart(2017, 10, 14);
                Calendar today = Calendar.getInstance();
                // Calendar.MONTH counts from 0, hence the +1 to give the picker a 1-based month,
                // matching eventMonth.
                picker.setRangeEnd(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));

                picker.setSelectedItem(eventYear, eventMonth, eventDay);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);

                        // Storing the pick makes the next opening of the picker start on the
                        // chosen day.
                        eventYear = Integer.parseInt(year);
                        eventMonth = Integer.parseInt(month);
                        eventDay = Integer.parseInt(day);

                        // eventDate is rebuilt from the picker's strings; the list then reloads
                        // for that day with the current type.
                        eventDate = year + "-" + month + "-" + day;
                        tvTime.setText(year + "年" + month + "月" + day + "日");
                        getListData();
                    }
                });
                picker.show();
                break;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 详情反馈后刷新
     *
     * @param messageEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EvenBusDetail messageEvent) {
        // Only type 1 triggers a reload. MAIN thread mode keeps getListData's view updates on the
        // UI thread.
        if (messageEvent.getType() == 1) {
            getListData();
        }
    }
}
