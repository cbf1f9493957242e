/*
 * Shows emergency events in a paged, pull-to-refresh list whose rows open an update screen, a
 * command-centre screen or a video-meeting dialog. init wires the views, starts location and
 * requests page 1. getData fetches page mPage and passes the rows to setData, which advances mPage
 * and then ends or completes load-more by comparing the row count with mTotal. Swipe refresh and a
 * result from the update screen both restart at page 1, and each request is held in
 * mCompositeDisposable so it can be cancelled. The first location fix fills mLat and mLon, which
 * the update button requires.
 */
package com.dravevel.activity.police;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.android.daqsoft.videocall.openvcall.ui.BaseActivity;
import com.android.daqsoft.videocall.report.common.ShowDialog;
import com.android.daqsoft.videocall.report.entity.Meeting;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.police.bean.PoliceListBean;
import com.dravevel.coordinate.vo.Coordinate;
import com.dravevel.http.Api;
import com.dravevel.http.BaseResponse;
import com.dravevel.http.ExceptionHelper;
import com.dravevel.scenic.mgc.R;
import com.dravevel.services.GaoDeLocation;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.util.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 应急报警
 */
public class PoliceListActivity extends BaseActivity {

    RecyclerView mRv;
    TextView headerTitleTV;
    ViewAnimator mVa;
    SwipeRefreshLayout mSwip;

    private BaseQuickAdapter<PoliceListBean, BaseViewHolder> mAdapter;
    /**
     * Next page number to request. Refresh and the update-screen result reset it to 1, and setData
     * adds 1 after each successful page, so once page 1 has loaded it is 2.
     */
    private int mPage = 1;
    private int PAGE_SIZE = 10;
    /**
     * Total row count reported by the server in the page info; setData stops load-more once the
     * adapter holds at least this many rows.
     */
    private int mTotal = 1;
    private boolean isFirst = true;//需要获取当前位置，只获取一次
    private CompositeDisposable mCompositeDisposable;//rx回收器
    private GaoDeLocation gaoDeLocation;//定位
    ImageView headerBackIV;
    /**
     * Latitude of the first fix as text. It stays empty until a fix arrives, and the update button
     * refuses to open while it or mLon is empty.
     */
    private String mLat = "";

    private String mLon = "";


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_police_list);
    }

    @Override
    protected void initUIandEvent() {
        init();
    }

    @Override
    protected void deInitUIandEvent() {

    }

    /**
     * 初始化
     */
    public void init() {
        mRv = findViewById(R.id.police_list_rv);
        headerTitleTV = findViewById(R.id.headerTitleTV);
        mVa = findViewById(R.id.police_va);
        mSwip = findViewById(R.id.swipsh);
        headerBackIV = findViewById(R.id.headerBackIV);
        headerBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Location runs independently of the list, so rows can show before a fix arrives; the
        // update button checks for coordinates at click time.
        initLocation();
        mSwip.setColorSchemeColors(Color.rgb(47, 223, 189));//设置进度圈颜色
        // Shows the spinner for the first load; both outcomes of getData(true) turn it off.
        mSwip.setRefreshing(true);
        mSwip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh(); //刷新
            }
        });
        headerTitleTV.setText("事件列表");
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no rows. convert binds one PoliceListBean per row and sets all three click
        // handlers each time a row is bound, so the handlers use the item that row currently
        // shows.
        mAdapter = new BaseQuickAdapter<PoliceListBean, BaseViewHolder>(R.layout.item_police_list, null) {

            @Override
            protected void convert(BaseViewHolder helper, PoliceListBean item) {
                // Missing fields fall back to fixed text, while present ones get a label prefix;
                // for example, a time value is shown after '发生时间: '.
                helper.setText(R.id.tv_title, EmptyUtils.isNotEmpty(item.getTitle()) ? item.getTitle() : "事件未知");
                helper.setText(R.id.tv_start_time, EmptyUtils.isNotEmpty(item.getTime()) ? "发生时间: " + item.getTime() : "时间未知");
                helper.setText(R.id.tv_adress, EmptyUtils.isNotEmpty(item.getAddress()) ? "事件地点:" + item.getAddress() : "位置未知");
                //更新事件
                helper.setOnClickListener(R.id.ll_update_shijian, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both coordinates must be present; otherwise only the toast is shown and
                        // no screen opens.
                        if (EmptyUtils.isNotEmpty(mLat) && EmptyUtils.isNotEmpty(mLon)) {
                            Bundle bundle = new Bundle();
                            bundle.putString("eventid", item.getId());
                            if ("白石谷".equals("青山苑")) {

                                Coordinate coordinate = Utils.TianToGao(Double.parseDouble(mLat), Double.parseDouble(mLon));
                                bundle.putString("mLat", coordinate.getLatitude() + "");
                                bundle.putString("mLon", coordinate.getLongitude() + "");
                                Intent intent = new Intent(PoliceListActivity.this, UpdataPoliceActivity.class);
                                intent.putExtras(bundle);
                                startActivityForResult(intent, 5);
                            } else {
                                // Coordinates are passed on as the same strings received from the
                                // location callback, beside the event id under 'eventid'.
                                bundle.putString("mLat", mLat);
                                bundle.putString("mLon", mLon);
                                Intent intent = new Intent(PoliceListActivity.this, UpdataPoliceActivity.class);
                                intent.putExtras(bundle);
                                // Request code 5 is matched in onActivityResult, where result code
                                // 9 reloads the list.
                                startActivityForResult(intent, 5);
                            }

                        } else {
                            ToastUtils.showShortToast("定位失败!");
                        }
                    }
                });
                //指挥中心
                helper.setOnClickListener(R.id.ll_commandcenter, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("eventid", item.getId());
                        // The command-centre screen gets the row's event id and stream URL; no
                        // result is expected back.
                        bundle.putString("rtmpUrl", item.getRtmpUrl());
                        Intent intent = new Intent(PoliceListActivity.this, CommandCentreActivity.class);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });


                //视频会议跳转
                helper.setOnClickListener(R.id.ll_video, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转视频会议
                        //应急指挥
                        Meeting meeting = new Meeting();
                        // The dialog receives a Meeting built from fixed values, so the row's item
                        // is not used here.
                        meeting.setName("示例市青山苑景区视频会议");
                        meeting.setAgoraType("1");
                        meeting.setOperation("2");
                        meeting.setId("1584525103");
                        meeting.setHostName("示例市青山苑");
                        ShowDialog dialog = new ShowDialog();
                        dialog.EnterMeetingDialog(PoliceListActivity.this, meeting);
                    }
                });
                // Status 4 shows the processing badge and keeps the update row visible; any other
                // non-empty status shows the completed badge and hides that row.
                if (EmptyUtils.isNotEmpty(item.getStatus())) {
                    if (item.getStatus() == 4) {
                        helper.setVisible(R.id.ll_ischuli, true);
                        helper.setBackgroundRes(R.id.ll_status, R.drawable.bg_status_orange);
                        helper.setImageResource(R.id.img_time, R.drawable.sjlb_clz);
                        helper.setText(R.id.tv_status,"处理中");
                    } else {
                        helper.setVisible(R.id.ll_ischuli, false);
                        helper.setBackgroundRes(R.id.ll_status, R.drawable.bg_status_green);
                        helper.setImageResource(R.id.img_time, R.drawable.sjlb_ywc);
                        helper.setText(R.id.tv_status,"已完成");
                    }
                }
            }
        };
        // Bound to mRv, so the adapter calls loadMore when the list is scrolled to its end while
        // load-more is enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, mRv);

        mRv.setAdapter(mAdapter);

        // The first request uses mPage 1 and replaces the adapter data.
        getData(true);
    }


    /**
     * 获取列表数据
     */
    private void getData(final boolean isRefresh) {
        // Page and size are sent as strings together with the person id from getUser_2().
        // doOnSubscribe registers the subscription so refresh and onDestroy can cancel it, and
        // observeOn delivers both callbacks on the main thread, where the views are changed.
        Api.getInstance(0)
                .getPoliceList(mPage + "", PAGE_SIZE + "", SmartApplication.getInstance().getUser_2().getPersonId())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseResponse<PoliceListBean>>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull BaseResponse<PoliceListBean> bean) throws Exception {
                        //设置分页信息
                        mTotal = Integer.parseInt(bean.getPage().getTotal());
                        // mTotal is already updated from this response, so setData compares the
                        // row count against the latest total.
                        if (isRefresh) {
                            // A reload shows the list again after a failed one showed child 1.
                            mVa.setDisplayedChild(0);
                            setData(true, bean.getDatas());
                            // Re-enables load-more, which refresh turned off while page 1 was
                            // loading.
                            mAdapter.setEnableLoadMore(true);
                            mSwip.setRefreshing(false);
                        } else {
                            // Appends rows without touching the animator or the spinner.
                            setData(false, bean.getDatas());

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@io.reactivex.annotations.NonNull Throwable throwable) throws Exception {
                        // A failed reload switches the animator to its second child; a failed
                        // load-more keeps the rows and its retry footer.

                        ToastUtils.showShortToast(ExceptionHelper.handleException(throwable));
                        if (isRefresh) {
                            mVa.setDisplayedChild(1);
                            // Restores the load-more that refresh disabled and stops the spinner,
                            // so a later swipe can retry.
                            mAdapter.setEnableLoadMore(true);
                            mSwip.setRefreshing(false);
                        } else {
                            // Marks the footer as failed. mPage was not advanced, so a retry
                            // requests the same page again.
                            mAdapter.loadMoreFail();
                        }
                    }
                });
    }

    /**
     * 加载更多
     */
    private void loadMore() {
        // Requests mPage, which setData already moved past the last loaded page.
        getData(false);
    }

    private void refresh() {
        mPage = 1;
        // A page still loading is cancelled and load-more is off during a refresh, so that an
        // older page cannot be appended to the reloaded list.
        unDisposable();
        mAdapter.setEnableLoadMore(false);
        getData(true);
    }

    /**
     * 设置数据
     */
    private void setData(boolean isRefresh, List data) {
        // Advanced before any check, so even an empty page moves on to the next number; on
        // refresh, the page 1 just loaded turns mPage into 2.
        mPage++;
        // A null list counts as zero rows, so load-more appends nothing.
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            // Replaces all rows, discarding pages loaded before the refresh.
            mAdapter.setNewData(data);
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }
        }
        LogUtils.e("数据-->" + mAdapter.getItemCount());

        // For example, with mTotal 23 and PAGE_SIZE 10, the third page brings the count to 23
        // and load-more ends. Passing isRefresh hides the end footer when the first page already
        // holds everything.
        if (mAdapter.getData().size() >= mTotal) { //如果第一次加载的数量已经达到总数量，则显示没有更多数据
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }

    }


    /**
     * 初始化定位
     */
    private void initLocation() {
        gaoDeLocation = new GaoDeLocation();
        gaoDeLocation.init(this, new GaoDeLocation.OnGetCurrentLocationLisner() {
            @Override
            public void onResult(String adCode, String address, double lat, double lon, String adcode) {

                Log.e("定位成功", address + lat + "--" + lon + adcode);
                // Only the first fix is stored; later callbacks are only logged.
                if (isFirst) {
                    isFirst = false;
                    // The doubles are stored as decimal strings; for example, 30.5 becomes "30.5".
                    mLat = lat + "";
                    mLon = lon + "";
                }

            }

            @Override
            public void onError(String errorMsg) {
                // Failure is only logged, so mLat and mLon stay empty and the update button keeps
                // showing its toast until a fix arrives.
                LogUtils.e("定位失败");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location updates started in initLocation.
        gaoDeLocation.stop();
        // Cancels an in-flight page request so its callbacks do not touch the closed screen's
        // views.
        unDisposable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 9 from the update screen, opened with request code 5, reloads the list; page
        // 1 then replaces the rows through getData(true).
        if (resultCode == 9 && requestCode == 5) {
            mPage = 1;
            getData(true);
        }
    }

    /**
     * 回收rx
     */
    public void unDisposable() {
        // Null when no request was ever made.
        if (mCompositeDisposable != null) {
            // A disposed composite cancels anything added to it later, which is why addDisposable
            // replaces it with a fresh one before the next request.
            mCompositeDisposable.dispose();
        }
    }


    /**
     * 添加rx回收器
     *
     * @param subscription
     */
    public void addDisposable(Disposable subscription) {
        //rx.Subscription 等于null 或者解除订阅时，新建subscriptions
        if (mCompositeDisposable == null || mCompositeDisposable.isDisposed()) {
            //新建subscriptions
            mCompositeDisposable = new CompositeDisposable();
        }

        //添加新订阅
        mCompositeDisposable.add(subscription);
    }
}
