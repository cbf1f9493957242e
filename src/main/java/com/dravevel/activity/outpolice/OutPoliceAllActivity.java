/*
 * Shows a paged list of event records for one period (day, month, quarter or year) with a total
 * count, and opens a detail screen when a row is tapped. Several paths call getData(true): the
 * period radio group, the swipe refresh, the start-up position and EventBus messages. The
 * adapter's load-more calls getData(false). setData() then merges each page and advances mPage.
 * These paths share mPage, mType and the adapter's list. Each request is registered with
 * addDisposable so that a refresh or onDestroy can release it. The EventBus registration in
 * initView is paired with the unregister in onDestroy.
 */
package com.dravevel.activity.outpolice;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.activity.outpolice.bean.EvenBusDetail;
import com.dravevel.activity.outpolice.bean.OutToatalBean;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OutPoliceAllActivity extends BaseActivity {
    /**
     * Rows requested per page; setData() takes a page with fewer rows than this as the last one.
     */
    private static final int PAGE_SIZE = 15;
    @BindView(R.id.scenic_rv)
    RecyclerView mRv;
    @BindView(R.id.scenic_va)
    ViewAnimator mVa;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.scenic_rg)
    RadioGroup scenicRg;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.rbtn_base)
    RadioButton rbtnDay;
    @BindView(R.id.rbtn_map)
    RadioButton rbtnMouth;
    @BindView(R.id.rbtn_video)
    RadioButton rbtnJi;
    @BindView(R.id.rbtn_year)
    RadioButton rbtnYear;
    /**
     * Next page to request, counted from 1. A refresh resets it to 1, and setData() advances it
     * after each successful response, even an empty one. After a refresh returns page 1 it is 2,
     * so the next load-more asks for page 2.
     */
    private int mPage = 1;
    //日1  月2 季3 年4
    private String mType = "1";
    /**
     * Initial backing list for the adapter; a refresh that returns rows hands the adapter the
     * response list through setNewData instead.
     */
    private List<OutToatalBean.DataBean.ListBean> mDatas = new ArrayList<>();

    private BaseQuickAdapter<OutToatalBean.DataBean.ListBean, BaseViewHolder> mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_out_police_all;
    }

    @Override
    public void initView() {
        // Registered before any load so Event() can trigger refreshes; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        headerTitleTV.setText("越界事件总览");
        swipeLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        initAdapter();

        // Each period button stores its code in mType and reloads from page 1.
        scenicRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                switch (i) {
                    case R.id.rbtn_base:
                        mType = "1";
                        getData(true);
                        break;
                    case R.id.rbtn_map:
                        mType = "2";
                        getData(true);
                        break;
                    case R.id.rbtn_video:
                        mType = "3";
                        getData(true);
                        break;
                    case R.id.rbtn_year:
                        mType = "4";
                        getData(true);
                        break;
                }
            }
        });

        //按传入的位置选中时段并加载数据
        int position = getIntent().getIntExtra("Position", 0);
        // Positions 0 to 3 select day, month, quarter or year; the listener above loads the checked
        // period (a second load here would advance mPage twice). Any other value leaves mType at "1"
        // and starts no load here.
        switch (position) {
            case 0:
                mType = "1";
                rbtnDay.setChecked(true);
                rbtnMouth.setChecked(false);
                rbtnJi.setChecked(false);
                rbtnYear.setChecked(false);
                break;
            case 1:
                mType = "2";
                rbtnDay.setChecked(false);
                rbtnMouth.setChecked(true);
                rbtnJi.setChecked(false);
                rbtnYear.setChecked(false);
                break;
            case 2:
                mType = "3";
                rbtnDay.setChecked(false);
                rbtnMouth.setChecked(false);
                rbtnJi.setChecked(true);
                rbtnYear.setChecked(false);
                break;
            case 3:
                mType = "4";
                rbtnDay.setChecked(false);
                rbtnMouth.setChecked(false);
                rbtnJi.setChecked(false);
                rbtnYear.setChecked(true);
                break;
        }

    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    /**
     * A refresh cancels the requests still running, resets to page 1 and disables load-more while
     * the spinner runs, so no older page or period can land in the reloaded list.
     */
    private void getData(final boolean isRefresh) {
        if (isRefresh) {
            unDisposable();
            mPage = 1;
            mAdapter.setEnableLoadMore(false);
            swipeLayout.setRefreshing(true);
        }

        // mPage and mType are read when this call is built, so changing either later does not
        // alter a request already sent.
        Api.getInstance(2)
                .getAllList(SmartApplication.getInstance().getUser_2().getVcode(), (mPage + ""),
                        PAGE_SIZE + "", mType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        addDisposable(disposable);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<OutToatalBean>() {
                    @Override
                    public void accept(OutToatalBean outToatalBean) throws Exception {
                        // The total from the response replaces the count on every successful page,
                        // load-more included.
                        tvAll.setText("" + outToatalBean.getData().getNum());
                        // Only a refresh re-enables load-more and stops the spinner, undoing what
                        // the start of getData(true) did.
                        if (isRefresh) {
                            mAdapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        }
                        setData(isRefresh, outToatalBean.getData().getList());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed load-more leaves mPage unchanged and the loaded rows shown, so
                        // the retry footer asks for the same page again. A failed refresh shows
                        // the count 0 and switches the ViewAnimator to child 1, the same child used
                        // for an empty first page.
                        if (!isRefresh) {
                            mAdapter.loadMoreFail();
                        } else {
                            tvAll.setText("0");
                            mVa.setDisplayedChild(1);
                            mAdapter.setEnableLoadMore(true);
                            swipeLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.headerBackIV, R.id.headerTitleTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
        }
    }


    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows name and time plus a status badge: confirm "1" gives the green viewed
        // badge, and any other value gives the orange unviewed badge.
        mAdapter = new BaseQuickAdapter<OutToatalBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_out_list, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, OutToatalBean.DataBean.ListBean item) {
                helper.setText(R.id.tv_name, item.getName());
                helper.setText(R.id.tv_time, item.getDateTime());
                if (item.getConfirm().equals("1")) {
                    helper.setText(R.id.tv_done, "已查看");
                    helper.setBackgroundRes(R.id.tv_done, R.drawable.bg_status_green);
                } else {
                    helper.setBackgroundRes(R.id.tv_done, R.drawable.bg_status_orange);
                    helper.setText(R.id.tv_done, "未查看");
                }
            }
        };
        // Reaching the end of the list asks for the page in mPage without a refresh, so the new
        // rows are appended.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getData(false);
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The id goes out as a string under "OutDetailId", the key OutPoliceDetailActivity
                // reads. No "DetailId" extra is put, so the detail screen keeps its default type
                // 0. After a record is marked viewed it posts the event that Event() below turns
                // into a refresh.
                OutToatalBean.DataBean.ListBean item = (OutToatalBean.DataBean.ListBean)
                        adapter.getItem(position);

                Bundle bundle = new Bundle();
                bundle.putString("OutDetailId", "" + item.getId());
                Intent intent = new Intent(mContext, OutPoliceDetailActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });


        mRv.setAdapter(mAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the requests registered through addDisposable in getData() and stops EventBus
        // delivery to this activity.
        unDisposable();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Advances mPage first, whatever the result, then replaces or appends rows. On a refresh, a
     * non-empty page shows ViewAnimator child 0 with the new rows, and an empty page shows child
     * 1. On load-more, an empty page adds nothing. A null list counts as size 0. Example: 15 rows
     * calls loadMoreComplete, so another page can be requested; 8 rows or 0 rows call loadMoreEnd.
     */
    private void setData(boolean isRefresh, List data) {
        mPage++;
        final int size = data == null ? 0 : data.size();
        if (isRefresh) {
            if (size > 0) {
                mVa.setDisplayedChild(0);
                mAdapter.setNewData(data);
            } else {
                mVa.setDisplayedChild(1);
            }
        } else {
            if (size > 0) {
                mAdapter.addData(data);
            }

        }
        if (size < PAGE_SIZE) {
            //第一页如果不够一页就不显示没有更多数据布局
            mAdapter.loadMoreEnd(isRefresh);
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(EvenBusDetail messageEvent) {
        if (messageEvent.getType() == 0) {
            getData(true);
        }

    }

}
