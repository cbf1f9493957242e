/*
 * Lists complaints and suggestions for the current user and lets the list be narrowed by type, by
 * handled status and by year-month. Each filter is held in a string field (mType, mIsHand, mTime).
 * Changing one through its popup or the date picker stores the new value, updates that filter's
 * label and calls getData, which sends all three filters with the user's vcode. getData also runs
 * on every onResume and on swipe-to-refresh. Replies go to a RecyclerView inside a ViewAnimator:
 * child 0 is the list, and child 1 is shown when the reply is empty, has a non-zero code or fails.
 */
package com.dravevel.activity.advice;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.ConstUtils;
import com.dravevel.util.DateUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.view.CenterDrawableTextView;
import com.dravevel.view.popwindow.BottomPopupElectronAnBao;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;

/**
 * 意见投诉列表
 */

public class AdviceListActivity extends BaseActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.fg_ele_animator1)
    ViewAnimator mAnimator;
    @BindView(R.id.advice_swip)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.activity_electron_rv1)
    RecyclerView mRv;
    /**
     * Created with null data and filled later by setNewData in getData.
     */
    private BaseQuickAdapter<AdviceList.DataBean.DatasBean, BaseViewHolder> mAdapter;
    @BindView(R.id.advice_filter_both)
    CenterDrawableTextView adviceFilterBoth;
    @BindView(R.id.advice_filter_none)
    CenterDrawableTextView adviceFilterNone;
    @BindView(R.id.advice_filter_time)
    CenterDrawableTextView adviceFilterTime;
    /**
     * These start empty until a popup or picker choice sets them, and are sent as they are in
     * every request.
     */
    private String mType = "";
    private String mIsHand = "";
    private String mTime = "";
  /**
   * Only placeholders for the picker's preselection; initView replaces them from the current date
   * string.
   */
  private int nowYear = 2018;  //一些必填默认/
  private int nowMonth = 10;

  @Override
    protected void initUIandEvent() {
    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_advice_list;
    }

    @Override
    public void initView() {
        headerTitleTV.setText("投诉建议");
       String time= ComUtils.getNowData();
     String[] split = time.split("-");
     // Year and month come from the first two dash-separated parts, so the string must have at
     // least two numeric parts or parsing throws.
     nowYear = Integer.parseInt(split[0]);
     nowMonth = Integer.parseInt(split[1]);
        // The label shows the full getNowData string while mTime comes from getNowTimeYM; once a
        // month is picked, both hold the same year-month text.
        adviceFilterTime.setText(time);
        mTime = DateUtil.getNowTimeYM();
        initAdapter();
        initRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list is refetched after returning from the detail page.
        getData();
    }

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<AdviceList.DataBean.DatasBean, BaseViewHolder>(R.layout.item_advice_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, final AdviceList.DataBean.DatasBean item) {
                // Maps ishandle to the badge: 0 is orange "unhandled", 1 is blue "handled", and
                // any other value is orange "status unknown".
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
                helper.setText(R.id.item_advice_tv_time, item.getCreateTime() + "   来自" + item.getFrom());
                // Tapping this view opens AdviceQueryActivity with the item's id under the key
                // "adaviceId".
                helper.setOnClickListener(R.id.stv_mine_message_detailqw11q, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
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
                getData();
            }
        });
    }

    private void getData() {
        // The request runs on an io thread and the result is delivered on the main thread, because
        // both handlers touch views.
        Api.getInstance(2).getAdviceList(SmartApplication.getInstance().getUser_2().getVcode(), mType,mIsHand, mTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdviceList>() {
                    @Override
                    public void accept(AdviceList adviceList) throws Exception {
                        // The refresh spinner is stopped on both the success and error paths, so a
                        // pull-to-refresh never stays spinning.
                        if (mRefreshLayout.isRefreshing()) {
                            mRefreshLayout.setRefreshing(false);
                        }
                        // An empty list or a non-zero code switches to child 1 but leaves the
                        // adapter's previous rows in place, hidden.
                        if (adviceList.getCode() == 0 && adviceList.getData().getDatas().size() > 0) {
                            mAnimator.setDisplayedChild(0);
                            mAdapter.setNewData(adviceList.getData().getDatas());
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
                        mAnimator.setDisplayedChild(1);
                    }
                });
    }

    @Override
    public IBasePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @OnClick({R.id.headerBackIV, R.id.advice_filter_both, R.id.advice_filter_none, R.id.advice_filter_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.advice_filter_both: //右边
                // The popup gets the current selection derived from mType and the label array; the
                // chosen label is turned back into a request value by
                // ComUtils.getStatusAdviceStrR.
                final BottomPopupElectronAnBao rightPop = new BottomPopupElectronAnBao(this, ComUtils.getStatusTypeAdviceRight(mType), ConstUtils. AdviceStrArrR,
                        new BottomPopupElectronAnBao.OnPopListener() {
                            @Override
                            public void setType(String type) {
                                mType= ComUtils.getStatusAdviceStrR(type);
                                // An empty label is shown as "全部" ("all").
                                if (EmptyUtils.isNotEmpty(type)) {
                                    adviceFilterBoth.setText(type);
                                } else {
                                    adviceFilterBoth.setText("全部");
                                }
                                getData();
                            }
                        });
                rightPop.showPopupWindow();
                break;
            case R.id.advice_filter_none:
                // Same flow as the type filter, but for the handled status held in mIsHand, with
                // its own label array and mapping.
                final BottomPopupElectronAnBao centerpop = new BottomPopupElectronAnBao(this, ComUtils.getStatusTypeAdvice(mIsHand), ConstUtils.AdviceStrArr,
                        new BottomPopupElectronAnBao.OnPopListener() {
                            @Override
                            public void setType(String type) {
                               mIsHand=ComUtils.getStatusAdviceStr(type);
                                if (EmptyUtils.isNotEmpty(type)) {
                                    adviceFilterNone.setText(type);
                                } else {
                                    adviceFilterNone.setText("全部");
                                }
                                getData();
                            }
                        });
                centerpop.showPopupWindow();
                break;
            case R.id.advice_filter_time:
                // 年月选择模式
                DatePicker picker = new DatePicker(this, 1);
                picker.setGravity(Gravity.BOTTOM);
                picker.setWidth(picker.getScreenWidthPixels());
                picker.setRangeStart(2012, 10, 14);
                // Calendar.MONTH is zero-based, so 1 is added to match the picker's months; for
                // example MONTH 0 gives 1. The range end is therefore the current day.
                picker.setRangeEnd(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1, Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
               // Preselects the last picked year and month, or the ones parsed in initView.
               picker.setSelectedItem(nowYear, nowMonth);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onDatePicked(String year, String month) {
                      nowYear = Integer.parseInt(year);
                      nowMonth = Integer.parseInt(month);
                        // mTime becomes the picker's year and month strings joined by a dash, and
                        // the same text is shown in the label.
                        mTime = year+"-"+month;
                        adviceFilterTime.setText(mTime);
                        getData();
                    }
                });
                picker.show();

                break;
            default:
                break;
        }
    }

}
