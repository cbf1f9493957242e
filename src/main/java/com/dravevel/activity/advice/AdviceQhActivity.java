/*
 * Shows a complaint dashboard with four counts (day, month, quarter, year) at the top, up to three
 * entries from the current year's list in a RecyclerView, and a chart drawn inside a web page.
 * onResume reloads the counts and the list, and pull-to-refresh reloads those plus the chart data.
 * The chart data first reaches the page when the web client reports that loading has finished,
 * through a javascript:setData call. mYear holds the chart year and changes through the date
 * popup, while mTime holds the list year and is set once in initView. Tapping a count opens an
 * overview screen with a page index, and tapping an entry opens the detail screen with that
 * entry's id.
 */
package com.dravevel.activity.advice;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.http.Api;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.DateSelectPopupWindow;
import com.dravevel.view.web.MyWebViewClient;
import com.dravevel.view.web.ProgressWebView;
import com.dravevel.view.web.WebUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AdviceQhActivity extends BaseActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.recyclerView)
    RecyclerView mRv;
    @BindView(R.id.swrefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_mouth)
    TextView tvMouth;
    @BindView(R.id.tv_ji)
    TextView tvJi;
    @BindView(R.id.tv_year)
    TextView tvYear;
    @BindView(R.id.web_all)
    ProgressWebView webViewAdvice;
    @BindView(R.id.tv_ele_task_time)
    TextView mTvTima;

    /**
     * Year string sent as the last argument of the list request. It is set from the calendar in
     * initView and assigned nowhere else, so the list keeps using the current year even after the
     * popup changes the chart year.
     */
    private String mTime = "";
    /**
     * Created in initAdapter; getData's success callback writes into it, so initAdapter must have
     * run before any list response arrives.
     */
    private BaseQuickAdapter<AdviceList.DataBean.DatasBean, BaseViewHolder> mAdapter;
    /**
     * Year used by the chart request and the popup. It starts as the current calendar year and is
     * replaced only by a non-zero popup selection.
     */
    private int mYear;


    @Override
    public int getLayoutId() {
        return R.layout.activity_advice_qh;
    }

    @Override
    protected void initUIandEvent() {

    }

    @Override
    protected void deInitUIandEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Counts and entries are requested again each time the screen returns to the foreground,
        // for example after AdviceQueryActivity finishes following a successful update. The chart
        // is not reloaded here.
        getTopNum();
        getData();
    }

    @Override
    public void initView() {
        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // A refresh fires three independent requests. Only getTopNum's callbacks stop the spinner,
        // so the indicator clears when the counts answer, whether or not the list or chart has
        // returned.
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getTopNum();
                getData();
                getAdviceHtmlData();
            }
        });
        Calendar date = Calendar.getInstance();
        mYear = date.get(Calendar.YEAR);

        headerTitleTV.setText("投诉建议");
        // Computed separately from mYear, but holds the same year in string form at this point.
        mTime = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
        Log.d("AdviceQhActivity", "initView: " + mTime);

        initAdapter();

        // The chart request is started from the page-finished callback so that setData is called
        // only after the page has loaded. Calling it earlier would target a page that is not there
        // yet.
        WebUtils.setWebInfo(webViewAdvice, Consts.WEB_URL + "complaint.html");
        webViewAdvice.setWebViewClient(MyWebViewClient.getInstance(new MyWebViewClient.OnWebviewPageFinished() {
            @Override
            public void onFinished() {
                getAdviceHtmlData();
            }
        }));
    }

    /**
     * 获取最新三条数据
     */
    private void getData() {
        // Asks for the mTime year's list with two empty filter arguments. On code 0 with a
        // non-empty list, only the first three items in server order are kept: with 5 items,
        // indices 0, 1 and 2 are shown; with 2 items, the whole list is passed as it is. A
        // non-zero code or an empty list leaves the rows already shown, and a failure is ignored
        // silently.
        Api.getInstance(2).getAdviceList(SmartApplication.getInstance().getUser_2().getVcode(), "", "", mTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdviceList>() {
                    @Override
                    public void accept(AdviceList adviceList) throws Exception {
                        if (adviceList.getCode() == 0 && adviceList.getData().getDatas().size() > 0) {
                            List<AdviceList.DataBean.DatasBean> latestThree = new ArrayList<>();
                            if (adviceList.getData().getDatas().size() > 3) {
                                for (int i = 0; i < 3; i++) {
                                    latestThree.add(adviceList.getData().getDatas().get(i));
                                }
                                mAdapter.setNewData(latestThree);
                            } else {
                                mAdapter.setNewData(adviceList.getData().getDatas());
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }

    /**
     * 初始化设置适配器
     */
    private void initAdapter() {
        // Vertical scrolling is switched off for this list, which never holds more than three
        // rows.
        mRv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Starts with no data; rows appear only after getData calls setNewData.
        mAdapter = new BaseQuickAdapter<AdviceList.DataBean.DatasBean, BaseViewHolder>(R.layout.item_advice_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, final AdviceList.DataBean.DatasBean item) {
                //0：未处理，1：已处理
                if (item.getIshandle() == 0) {
                    helper.setBackgroundRes(R.id.item_advice_btn, R.drawable.bg_status_complaint_orange);
                    helper.setText(R.id.item_advice_btn, "未处理");
                } else if (item.getIshandle() == 1) {
                    helper.setBackgroundRes(R.id.item_advice_btn, R.drawable.bg_status_complaint_green);
                    helper.setText(R.id.item_advice_btn, "已处理");
                } else {
                    helper.setBackgroundRes(R.id.item_advice_btn, R.drawable.bg_status_complaint_orange);
                    helper.setText(R.id.item_advice_btn, "状态未知");
                }

                helper.setText(R.id.item_advice_tv_content, item.getContent());
                // The time row joins the creation time, three spaces, and the "from" label with
                // the source.
                helper.setText(R.id.item_advice_tv_time, item.getCreateTime() + "   来自" + item.getFrom());

                //点击打开详情
                helper.setOnClickListener(R.id.stv_mine_message_detailqw11q, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        // The key "adaviceId" must match the one read in
                        // AdviceQueryActivity.initView exactly, or the detail screen falls back to
                        // id 0.
                        bundle.putInt("adaviceId", item.getId());
                        ComUtils.hrefActivity(mContext, new AdviceQueryActivity(), bundle);
                    }
                });
            }
        };
        mRv.setAdapter(mAdapter);
    }

    /**
     * 获取统计图数据
     */
    private void getAdviceHtmlData() {
        // Requests chart data for mYear as a string. On code 0, fastjson serialises only the
        // tendency part to JSON text, and that text is inlined as the argument of the page's
        // setData function. A non-zero code does nothing, and a failure shows a network toast.
        Api.getInstance(2).getAdviceTu(SmartApplication.getInstance().getUser_2().getVcode(), mYear + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AdviceTu>() {
                    @Override
                    public void accept(AdviceTu adviceTu) throws Exception {
                        if (adviceTu.getCode() == 0) {
                            String json = JSONObject.toJSONString(adviceTu.getData().getTendency());
                            webViewAdvice.loadUrl("javascript:setData(" + json + ")");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShortToast("网络异常请检查网络!");
                    }
                });
    }

    /**
     * 获取上方统计数字
     */
    private void getTopNum() {
        // The spinner is turned on here, so both onResume and pull-to-refresh show it. Both
        // callbacks below turn it off again.
        mSwipeRefreshLayout.setRefreshing(true);
        Api.getInstance(2).getAdviceNum(SmartApplication.getInstance().getUser_2().getVcode())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TopNum>() {
                    @Override
                    public void accept(TopNum topNum) throws Exception {
                        // The spinner stops before the code is checked, so it clears on any server
                        // reply, including an error code.
                        mSwipeRefreshLayout.setRefreshing(false);
                        if (topNum.getCode() == 0) {
                            tvDay.setText(topNum.getData().getDay());
                            tvMouth.setText(topNum.getData().getMonth());
                            tvJi.setText(topNum.getData().getQuarter());
                            tvYear.setText(topNum.getData().getYear());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failure path: only stops the spinner and shows no message, unlike the
                        // chart and detail requests.
                        if (EmptyUtils.isNotEmpty(mSwipeRefreshLayout)) {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    /**
     * Each of the four count blocks opens the same overview screen and differs only in the page
     * index it passes.
     */
    @OnClick({R.id.headerBackIV, R.id.ll_day, R.id.ll_mouth, R.id.ll_ji, R.id.ll_year, R.id.tv_ele_task_time, R.id.ac_electron_stv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.ll_day:
                Bundle bundle = new Bundle();
                // Page indices are 0 for day, 1 for month, 2 for quarter and 3 for year, all under
                // the Consts.Ele_Toaday_Page key.
                bundle.putInt(Consts.Ele_Toaday_Page, 0);
                ComUtils.hrefActivity(this, new AdviceTodayOverviewActivity(), bundle);
                break;
            case R.id.ll_mouth:
                bundle = new Bundle();
                bundle.putInt(Consts.Ele_Toaday_Page, 1);
                ComUtils.hrefActivity(this, new AdviceTodayOverviewActivity(), bundle);
                break;
            case R.id.ll_ji:
                bundle = new Bundle();
                bundle.putInt(Consts.Ele_Toaday_Page, 2);
                ComUtils.hrefActivity(this, new AdviceTodayOverviewActivity(), bundle);
                break;
            case R.id.ll_year:
                bundle = new Bundle();
                bundle.putInt(Consts.Ele_Toaday_Page, 3);
                ComUtils.hrefActivity(this, new AdviceTodayOverviewActivity(), bundle);
                break;
            case R.id.tv_ele_task_time:
                //Popup选择时间
                DateSelectPopupWindow tuPopupwindow = new DateSelectPopupWindow(this, "2", mYear);
                tuPopupwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                tuPopupwindow.setOnDateSelectListener(new DateSelectPopupWindow.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(int year, int monthOfYear, int dayOfMonth) {
                        //年份为0时沿用当前选择的年份
                        if (year == 0) {
                            getAdviceHtmlData();
                            mTvTima.setText(mYear + "");
                        } else {
                            mYear = year;
                            getAdviceHtmlData();
                            mTvTima.setText(year + "");
                        }
                    }
                });
                break;
            case R.id.ac_electron_stv:
                // Opens the full list screen without extras, unlike the row taps and count taps.
                ComUtils.hrefActivity(this, new AdviceListActivity());
                break;
            default:
                break;
        }
    }
}
