/*
 * Shows a filterable list of electronic patrol events fetched from Api, one card per event with
 * its name, walk id, location, time, status badge and a grid of attachment images. onCreate
 * inflates the layout, reads the current year and month, and builds the adapter with its header
 * count view. getData then reloads the list on every resume, on pull to refresh, and after any
 * change to the month, status or event-type filter. The filters are kept in mTime, mStatus and
 * event and sent with each request. Tapping a card or its image grid opens
 * EleTodayCollectXqActivity with the event's id.
 */
package com.dravevel.activity.ele;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.elemanager.EleTodayCollectXqActivity;
import com.dravevel.entity.EleManaList;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.ConstUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.view.CenterDrawableTextView;
import com.dravevel.view.popwindow.BottomPopupElectronAnBao;
import com.dravevel.view.stateload.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 电子巡更列表
 */
public class ElectronManageListActivity extends BaseFragmentActivity
{

    @BindView(R.id.headerBackIV)
    ImageView mImgBack ;
    @BindView(R.id.headerTitleTV)
    TextView mTitleTV ;
    @BindView(R.id.advice_filter_time)
    CenterDrawableTextView mFilterTime ;
    @BindView(R.id.advice_filter_none)
    CenterDrawableTextView mFilterNone ;
    @BindView(R.id.advice_filter_both)
    CenterDrawableTextView mFilterBoth ;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView ;
    @BindView(R.id.refresh_elecmanage)SwipeRefreshLayout mSwipeRefreshLayout ;
    @BindView(R.id.multipleStatusView)MultipleStatusView mStateView;
    /**
     * Outer list adapter; it holds mDatas itself, so getData changes that list in place and only
     * notifies, and never replaces it.
     */
    BaseQuickAdapter<EleManaList.DatasBean, BaseViewHolder> adapter;
    private View mHeadView ;
    /**
     * Backing list for adapter; cleared and refilled by each successful getData.
     */
    private List<EleManaList.DatasBean> mDatas = new ArrayList<>() ;
    /**
     * Filter values sent with each request: mTime is the year-month text, and mStatus and event
     * are the codes that ComUtils turns the chosen popup labels into. An empty string is the
     * starting value for both status and event.
     */
    private String mTime = "";
    private String mStatus = "";
    private TextView mTopTv ;
    private String event = "";
    /**
     * Read from the launching intent's Consts.ELELISTTYPE extra; it chooses which status options
     * the status popup offers.
     */
    private String mType = "";
    /**
     * Year and month preselected in the date picker; replaced in initViews by the current ones
     * before any use, and updated after each pick.
     */
    private int nowYear=2018 ;
    private int nowMonth = 10;
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Layout is set first; initViews and initAdapter then use the @BindView fields, and
        // onResume, which follows onCreate, calls getData, which needs adapter and mTopTv.
        setContentView(R.layout.activity_electron_manage_list);
        super.onCreate(savedInstanceState);
        initViews();
        initAdapter();
    }


    private void initAdapter()
    {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Each row is bound by convert below, and the list header is added after the adapter is
        // built.
        adapter = new BaseQuickAdapter<EleManaList.DatasBean, BaseViewHolder>(R.layout.item_electron_list,mDatas)
        {
            @Override
            protected void convert(BaseViewHolder helper, final EleManaList.DatasBean item)
            {
                helper.setText(R.id.ele_tv_content, item.getEventName());
                helper.setText(R.id.ele_coname,item.getWalkId());
                helper.setText(R.id.ele_eventLocation, item.getEventLocation());
                helper.setText(R.id.ele_time, item.getEventTime());
                // Badge colour depends on the user type: guide-type users see red for status -1
                // and 0, and default for others.
                if (SmartApplication.getInstance().getUser_2().getAppUserType().equals(Consts.GuidType))
                {
                    if (item.getStatus() == -1)
                    {
                        helper.setBackgroundRes(R.id.btn_weiwei, R.drawable.bg_status_red);
                    }
                    else if(item.getStatus() == 0)
                    {
                        helper.setBackgroundRes(R.id.btn_weiwei, R.drawable.bg_status_red);
                    }
                    else
                    {
                        helper.setBackgroundRes(R.id.btn_weiwei, R.drawable.bg_textview);
                    }
                }
                else
                {
                    // All other users see red only for -1; status 0 gets the default background.
                    if (item.getStatus() == -1)
                    {

                        helper.setBackgroundRes(R.id.btn_weiwei, R.drawable.bg_status_red);
                    }
                    else
                    {
                        helper.setBackgroundRes(R.id.btn_weiwei, R.drawable.bg_textview);
                    }
                }

                // Badge text comes from ComUtils.getStatusType for the same numeric status.
                helper.setText(R.id.btn_weiwei, ComUtils.getStatusType(item.getStatus()));

                // Per-row list of image paths; this local mDatas is separate from the field of the
                // same name.
                List<String> mDatas = new ArrayList<>() ;
                if (EmptyUtils.isNotEmpty(item.getEventAccessory()))
                {
                    // Attachments arrive as one comma-separated string, e.g. "a.jpg,b.jpg" gives
                    // two grid cells; an empty or null value leaves the grid empty.
                    String[] split = item.getEventAccessory().split(",");
                    for (int i = 0; i <split.length ; i++)
                    {
                        mDatas.add(split[i]) ;
                    }
                }


                RecyclerView mRvImg = helper.getView(R.id.recycle_yyy);
                // A new 4-column layout manager and a new image adapter are set on the row's grid
                // each time the row is bound, so reused rows show the current item's images.
                mRvImg.setLayoutManager(new GridLayoutManager(ElectronManageListActivity.this,4));
                BaseQuickAdapter<String, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_ele_img,mDatas)
                {
                    @Override
                    protected void convert(BaseViewHolder helper, String item)
                    {
                        ImgUtils.showImageView(ElectronManageListActivity.this,R.drawable.mis_default_error,item,helper.getView(R.id.item_ele_img));

                    }
                } ;
                mRvImg.setAdapter(baseQuickAdapter);

                // A tap on the image grid also opens the event detail, using the item captured for
                // this binding.
                mRvImg.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event)
                    {
                        if (event.getAction() == MotionEvent.ACTION_UP)
                        {
                            Bundle bundle = new Bundle() ;
                            bundle.putInt(Consts.EleId,item.getId());
                            ComUtils.hrefActivity(ElectronManageListActivity.this, new EleTodayCollectXqActivity(),bundle);
                        }

                        // Returning false leaves the touch unconsumed, so the grid's own handling
                        // still runs after the navigation starts.
                        return false;
                    }
                });

            }
        };

        // Row tap opens the detail screen for that row's event, sending its id under Consts.EleId.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener()
        {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                LogUtils.e("你点击是-->"+position);
                Bundle bundle = new Bundle() ;
                bundle.putInt(Consts.EleId,mDatas.get(position).getId());
                ComUtils.hrefActivity(ElectronManageListActivity.this, new EleTodayCollectXqActivity(),bundle );
            }
        });
        // Header shows the number of events in the last non-empty result; mTopTv is kept so
        // getData can update it.
        mHeadView = getLayoutInflater().inflate(R.layout.include_header_elemanagelist, null, false);
        mTopTv = mHeadView.findViewById(R.id.ac_electron_list_tvnmu);
        adapter.addHeaderView(mHeadView);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Shows loading, requests events on an io thread and applies the result or error on the main
     * thread.
     */
    private void getData()
    {
        mStateView.showLoading();
        String personId = "";
        // Guide-type users send an empty personId; other users send their own personId to the
        // event list request.
        if (!SmartApplication.getInstance().getUser_2().getAppUserType().equals(Consts.GuidType))
        {
            personId = SmartApplication.getInstance().getUser_2().getPersonId();
        }

        // Sends vcode, personId, status, month and event filters; the current field values are
        // read when getData is called.
        Api.getInstance(2).getEventList(SmartApplication.getInstance().getUser_2().getVcode(),personId
                ,mStatus, mTime,event )
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>()
        {
            @Override
            public void accept(Disposable disposable) throws Exception
            {
                // The subscription is handed to the base activity's addDisposable.
                addDisposable(disposable);
            }
        }).observeOn(AndroidSchedulers.mainThread())
           .subscribe(new Consumer<EleManaList>()
          {
            @Override
            public void accept(EleManaList eleManaList) throws Exception
            {
                // Ends the pull-to-refresh spinner if this load was started by a swipe.
                if (EmptyUtils.isNotEmpty(mSwipeRefreshLayout))
                {
                    if (mSwipeRefreshLayout.isRefreshing()) {
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }

                // Old rows are cleared before the new result is applied, so an empty result leaves
                // the list with no rows.
                mDatas.clear();
                if (eleManaList.getDatas().size()>0)
                {
                    mStateView.showContent();
                    // Header count is the size of the returned list, e.g. 12 events shows "12".
                    mTopTv.setText(eleManaList.getDatas().size()+"");
                    mDatas.addAll(eleManaList.getDatas()) ;
                    adapter.notifyDataSetChanged();
                }else
                {
                    adapter.notifyDataSetChanged();
                    mStateView.showEmpty();
                }

            }
        }, new Consumer<Throwable>() {
                    // On failure the spinner is stopped and the empty state is shown; mDatas keeps
                    // its previous rows.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (EmptyUtils.isNotEmpty(mSwipeRefreshLayout))
                        {
                            if (mSwipeRefreshLayout.isRefreshing()) {
                                mSwipeRefreshLayout.setRefreshing(false);
                            }
                        }
                        // Errors use the same empty view as a result with no events.
                        mStateView.showEmpty();
                    }
                });
    }

    private void initViews()
    {
        mTitleTV.setText("电子巡更事件列表");
        // mTime starts as the current date text from ComUtils; it is split on "-" and the first
        // two parts are parsed as year and month for the picker.
        mTime = ComUtils.getNowData();
        String[] split = mTime.split("-");
        nowYear = Integer.parseInt(split[0]) ;
        nowMonth = Integer.parseInt(split[1]) ;

        mFilterTime.setText(mTime);
        mSwipeRefreshLayout.setColorSchemeColors(Color.BLACK, Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE);
        // A pull refresh reloads with the current filters unchanged.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                getData();
            }
        });

        // No data is loaded here; the first getData runs from onResume.
        mType = getIntent().getStringExtra(Consts.ELELISTTYPE) ;

    }



    @OnClick({R.id.headerBackIV, R.id.advice_filter_time, R.id.advice_filter_none, R.id.advice_filter_both})
    public void onViewClicked(View view)
    {
        switch (view.getId())
        {
            //返回
            case R.id.headerBackIV:
                finish();
                break;
            //时间
            case R.id.advice_filter_time:
                // The picker's range ends at the current year and month, so a future month cannot
                // be chosen.
                String[] split = ComUtils.getNowData().split("-");

                DatePicker picker = new DatePicker(ElectronManageListActivity.this, DatePicker.YEAR_MONTH);
                picker.setGravity(Gravity.BOTTOM);
                picker.setWidth(picker.getScreenWidthPixels());
                // Picker is year-month only; the day arguments are passed only to bound the range.
                picker.setRangeStart(2016, 10, 14);
                picker.setRangeEnd(Integer.parseInt(split[0]), Integer.parseInt(split[1]), 11);
                picker.setSelectedItem(nowYear, nowMonth);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month)
                    {
                        // A pick updates the preselected year and month, sets mTime to
                        // "year-month" as the picker gives them, and reloads.
                        nowYear = Integer.parseInt(year) ;
                        nowMonth = Integer.parseInt(month);
                        mTime = year + "-" +month ;
                        mFilterTime.setText(mTime);
                        getData();
                    }
                });
                picker.show();

                break;
            //状态
            case R.id.advice_filter_none:
                // Both status popups share this handling and differ only in their option array,
                // chosen by mType; the current mStatus is converted back to a label by
                // getStatusType2 to preselect it.
                if (mType.equals(Consts.ELEANBAO))
                {
                    BottomPopupElectronAnBao centerpop = new BottomPopupElectronAnBao(ElectronManageListActivity.this, ComUtils.getStatusType2(mStatus), ConstUtils.CenterStrArr, new BottomPopupElectronAnBao.OnPopListener() {
                        @Override
                        public void setType(String type)
                        {
                            // The chosen label is mapped to a request code; an empty label shows
                            // "全部" (all) on the filter.
                            mStatus = ComUtils.getStatusStr(type) ;

                            if (EmptyUtils.isNotEmpty(type))
                            {
                                mFilterNone.setText(type);
                            }
                            else
                            {
                                mFilterNone.setText("全部");
                            }

                            getData();
                        }
                    });
                    centerpop.showPopupWindow();

                }else
                {
                    BottomPopupElectronAnBao centerpop = new BottomPopupElectronAnBao(ElectronManageListActivity.this, ComUtils.getStatusType2(mStatus), ConstUtils.CenterManagerStrArr, new BottomPopupElectronAnBao.OnPopListener() {
                        @Override
                        public void setType(String type)
                        {
                            mStatus = ComUtils.getStatusStr(type) ;

                            if (EmptyUtils.isNotEmpty(type))
                            {
                                mFilterNone.setText(type);
                            }
                            else
                            {
                                mFilterNone.setText("全部");
                            }
                            getData();
                        }
                    });
                    centerpop.showPopupWindow();

                }

                break;
            //事件
            case R.id.advice_filter_both:
                //传入参数,默认选中索引,显示内容

                BottomPopupElectronAnBao right = new BottomPopupElectronAnBao(ElectronManageListActivity.this, ComUtils.getEventStr2(event), ConstUtils.RightStrArr, new BottomPopupElectronAnBao.OnPopListener() {
                    @Override
                    public void setType(String type)
                    {

                        // Same pattern as the status filter: label to code, "全部" for empty, then
                        // reload.
                        event = ComUtils.getEventStr(type) ;
                        if (EmptyUtils.isNotEmpty(type))
                        {
                            mFilterBoth.setText(type);
                        }
                        else
                        {
                            mFilterBoth.setText("全部");
                        }
                        getData();
                    }
                });
                right.showPopupWindow();
                break;
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Reloads on every resume, so returning from the detail screen refreshes the list with the
        // current filters.
        getData();
    }




}
