/*
 * Lists complaints and suggestions for one period, which newInstance passes as a string argument.
 * The period is sent with the user's vcode to the advice-list API. initView reads the period and
 * builds a row adapter, initRefresh hooks up pull-to-refresh, and both onResume and each pull call
 * getListData. The request runs on an I/O thread and its result is handled on the main thread.
 * There the animator shows child 0 (the list) on a non-empty success and child 1 otherwise.
 */
package com.dravevel.activity.advice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ViewAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.base.BaseFragment;
import com.dravevel.entity.EleClocted;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉建议列表
 */
public class AdviceTodayOverviewFragment extends BaseFragment {

    public static final String ARGS_TYPE = "type";
    /**
     * Empty until initView copies the period from the arguments.
     */
    private String period = "";

    @BindView(R.id.activity_electron_rv1)
    RecyclerView mRv;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.fg_ele_animator1)
    ViewAnimator mAnimator;

    /**
     * Row adapter over the API's list items. It starts with no data and is filled by setNewData.
     */
    private BaseQuickAdapter<TotalList.DataBean.DataListBean, BaseViewHolder> mAdapter;
    private List<EleClocted.DataBean.ListBean> mCloctData = new ArrayList<>();

    /**
     * Stores the period under ARGS_TYPE so it survives fragment re-creation; initView reads it
     * back.
     */
    public static AdviceTodayOverviewFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString(ARGS_TYPE, type);
        AdviceTodayOverviewFragment fragment = new AdviceTodayOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        initView();
        initRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        getListData();
    }

    private void getListData() {
        Api.getInstance(2).getAdviceList(
                SmartApplication.getInstance().getUser_2().getVcode(), period)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TotalList>() {
                    @Override
                    public void accept(TotalList totalList) throws Exception {
                        // Stops the pull-to-refresh spinner whether or not the data is usable.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // Only a zero code with at least one item shows the list. For example,
                        // code 0 with an empty list, or any non-zero code, shows child 1 and
                        // leaves the previous rows in the adapter.
                        if (totalList.getCode() == 0 && totalList.getData().getDataList().size() > 0) {
                            mAnimator.setDisplayedChild(0);
                            mAdapter.setNewData(totalList.getData().getDataList());
                        } else {
                            mAnimator.setDisplayedChild(1);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // Any request failure also switches to child 1.
                        mAnimator.setDisplayedChild(1);
                    }
                });
    }


    private void initView() {
        // getArguments is non-null only when the fragment came from newInstance or otherwise had
        // arguments set.
        period = getArguments().getString(ARGS_TYPE);
        mRv.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new BaseQuickAdapter<TotalList.DataBean.DataListBean, BaseViewHolder>(R.layout.item_advice_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, TotalList.DataBean.DataListBean item) {
                // Status badge: 0 is orange 未处理 (unhandled), 1 is blue 已处理 (handled), and any
                // other value is orange 状态未知 (status unknown).
                if (item.getIshandle() == 0) {
                    helper.setBackgroundRes(R.id.item_advice_btn, R.drawable.bg_status_complaint_orange);
                    helper.setText(R.id.item_advice_btn, "未处理");
                } else if (item.getIshandle() == 1) {
                    helper.setBackgroundRes(R.id.item_advice_btn, R.drawable.bg_status_complaint_blue);
                    helper.setText(R.id.item_advice_btn, "已处理");
                } else {
                    helper.setBackgroundRes(R.id.item_advice_btn, R.drawable.bg_status_complaint_orange);
                    helper.setText(R.id.item_advice_btn, "状态未知");
                }
                helper.setText(R.id.item_advice_tv_content, item.getContent());
                // The time line reads the create time, three spaces, then 来自 (from) and the
                // source.
                helper.setText(R.id.item_advice_tv_time, item.getCreateTime() + "   来自" + item.getFrom());
                helper.setOnClickListener(R.id.stv_mine_message_detailqw11q, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // Opens the detail screen with this row's id under the key "adaviceId".
                        bundle.putInt("adaviceId", item.getId());
                        ComUtils.hrefActivity(mContext, new AdviceQueryActivity(), bundle);
                    }
                });
            }
        };
        mRv.setAdapter(mAdapter);
    }

    private void initRefresh() {
        mRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull runs the same request as onResume, with the unchanged period.
                getListData();
            }
        });
    }


    @Override
    public int getLayoutResId() {
        return R.layout.fragment_advice_toatal;
    }
}
