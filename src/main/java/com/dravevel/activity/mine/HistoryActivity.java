/*
 * Shows location-history entries for a date range and a set of chosen members, and opens a detail
 * screen when an entry is tapped. On creation the range defaults to the last seven days, and
 * getData fetches entries through RequestData.getPersonLocationByDay. The results fill the shared
 * historyEntiys list behind the adapter, and the ViewAnimator switches between the list and an
 * empty view. Tapping the begin or end date opens a DatePicker whose choice updates startDateStr
 * or endDateStr and refetches once both ends are picked in order. Tapping the member area starts
 * ChooseSignInMemberNewActivity for a result; the returned members become the comma-joined ids
 * sent with later fetches and up to three header avatars.
 */
package com.dravevel.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.mine.bean.HistoryEntiy;
import com.dravevel.entity.LeaderSignInCount;
import com.dravevel.entity.SignMember;
import com.dravevel.net.RequestData;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.Consts;
import com.dravevel.util.DateUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;
import com.dravevel.util.ToastUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class HistoryActivity extends BaseFragmentActivity {


    @BindView(R.id.historyLV)
    RecyclerView historyLV;
    @BindView(R.id.headerTitleTV)
    TextView  headerTitleTV;
    @BindView(R.id.headerRightIV)
    ImageView headerRightIV;

    /**
     * Backing list shared by the adapter, getData and the item click handler; it is cleared and
     * refilled in place, so the adapter must be notified after each change.
     */
    private List<HistoryEntiy.DatasBean>                  historyEntiys;
    private BaseQuickAdapter<HistoryEntiy.DatasBean, BaseViewHolder> mAdapter;
    @BindView(R.id.beginTimeIV)
    ImageView          beginTimeIV;
    @BindView(R.id.endTimeIV)
    ImageView          endTimeIV;
    @BindView(R.id.beginTimeTV)
    TextView           beginTimeTV;
    @BindView(R.id.endTimeTV)
    TextView           endTimeTV;
    @BindView(R.id.headContainerLL)
    LinearLayout       headContainerLL;
    @BindView(R.id.pointTV)
    TextView           pointTV;
    /**
     * Comma-joined member ids sent to the server; empty until the member chooser returns at least
     * one member.
     */
    private String  ids            = "";
    /**
     * Range bounds sent with each fetch; initViews sets them to the last seven days, and
     * onDatePicked replaces them with picker choices.
     */
    private String  startDateStr   = "";
    private String  endDateStr     = "";
    /**
     * Parts of the last picked begin and end dates as the picker returned them; they stay empty
     * until picked, which lets onDatePicked tell whether both ends are chosen and lets
     * showPickview preselect them on reopening.
     */
    private String  beginYear      = "";
    private String  beginMonth     = "";
    private String  beginDay       = "";
    private String  endYear        = "";
    private String  endMonth       = "";
    private String  endDay         = "";
    /**
     * Member ids from the last chooser result, also joined and sent back to the chooser so it can
     * preselect them.
     */
    private ArrayList<String> personIds = new ArrayList<>();

    /**
     * Child 0 shows the list and child 1 the empty view, as getData chooses.
     */
    @BindView(R.id.ac_history_va)
    ViewAnimator mVa;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews uses the bound view fields, so it runs only after both the layout is set and
        // the base onCreate has run.
        setContentView(R.layout.activity_history);
        super.onCreate(savedInstanceState);

        initViews();
    }

    private void initViews() {
        headerTitleTV.setText("历史轨迹");
        historyEntiys = new ArrayList<>();
        // Each row shows the entry's name and date; the adapter reads historyEntiys directly, so a
        // refill reaches the screen only after notifyDataSetChanged.
        mAdapter = new BaseQuickAdapter<HistoryEntiy.DatasBean, BaseViewHolder>(R.layout.history_item, historyEntiys) {
            @Override
            protected void convert(BaseViewHolder helper, HistoryEntiy.DatasBean item) {

                helper.setText(R.id.nameTV, item.getName());
                helper.setText(R.id.timeIntervalTV, item.getDate());

            }
        };
        historyLV.setLayoutManager(new LinearLayoutManager(this));
        historyLV.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Bundle bundle = new Bundle();
                // Position indexes historyEntiys because the adapter shares that list; the name,
                // date and person id are handed to HistoryDetailActivity.
                bundle.putString(Consts.HistoryDetailName, historyEntiys.get(position).getName());
                bundle.putString("date", historyEntiys.get(position).getDate());

                bundle.putInt("id", historyEntiys.get(position).getPersonId());
                ComUtils.hrefActivity(HistoryActivity.this, new HistoryDetailActivity(), bundle);
            }
        });

        Date date = new Date();
        // 7*24*60*60*1000 = 604,800,000 ms, one week, which still fits in an int; if today is the
        // 15th, the default start is the 8th.
        Date dateS = new Date(date.getTime() - (7 * 24 * 60 * 60 * 1000));
        //开始日期
        startDateStr = DateUtil.formatDate(dateS, "yyyy-MM-dd");
        //当前日期
        endDateStr = DateUtil.formatDate(date, "yyyy-MM-dd");


        // The first fetch uses the default range and the still-empty ids.
        getData();


    }

    /**
     * 获取网络数据
     */
    private void getData() {

        // The progress dialog opened here is closed in onFinish.
        showDiaLog();


        RequestData.getPersonLocationByDay(ids, startDateStr, endDateStr, new RequestData.OnDataBack() {
            @Override
            public void onSuccess(String json) {

                // Cleared before parsing so that an empty or unparseable response leaves no stale
                // rows behind.
                historyEntiys.clear();

                try {
                    HistoryEntiy historyEntiy = JSONObject.parseObject(json, HistoryEntiy.class);

                    // Non-empty data shows the list (child 0); otherwise the empty view (child 1)
                    // is shown.
                    if (historyEntiy.getDatas().size() > 0) {
                        mVa.setDisplayedChild(0);

                        historyEntiys.addAll(historyEntiy.getDatas());
                    } else {
                        mVa.setDisplayedChild(1);
                    }
                    mAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();

                    if (EmptyUtils.isNotEmpty(mVa)) {
                        mVa.setDisplayedChild(1);
                    }
                }
            }

            @Override
            public void onFail() {
                // A failed request also shows the empty view, with the same null guard as above.
                if (EmptyUtils.isNotEmpty(mVa)) {
                    mVa.setDisplayedChild(1);
                }
            }

            @Override
            public void onFinish() {
                dimisDiaLog();
            }
        });

    }

    /**
     * 弹窗选择时间
     * type 0表示开始日期   1表示结束日期
     */
    private void showPickview(final int type, String year, String month, String day) {
        // Builds a bottom-anchored, full-width picker; type 0 edits the start date and any other
        // value edits the end date.
        DatePicker picker = new DatePicker(this, 0);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setRangeStart(2016, 10, 14);
        Calendar calendar2 = Calendar.getInstance();
        // Selectable dates run from a fixed start to today; Calendar.MONTH is zero-based, so
        // adding 1 gives the picker's one-based month.
        picker.setRangeEnd(calendar2.get(Calendar.YEAR), calendar2.get(Calendar.MONTH) + 1,
                calendar2.get(Calendar.DAY_OF_MONTH));
        // A previous choice for this end is reopened preselected; onDatePicked sets year, month
        // and day together, so a non-empty year means the other two are set as well.
        if (EmptyUtils.isNotEmpty(year)) {
            picker.setSelectedItem(Integer.parseInt(year), Integer.parseInt(month), Integer.parseInt(day));
        } else {


            // With nothing picked yet for this end, today is preselected.
            Calendar cal = Calendar.getInstance();

            //获取年
            int cyear = cal.get(Calendar.YEAR);
            //获取月份，0表示一月份
            int cmonth = cal.get(Calendar.MONTH) + 1;

            //获取日
            int cday = cal.get(Calendar.DAY_OF_MONTH);

            picker.setSelectedItem(cyear, cmonth, cday);
        }

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                LogUtils.e(year + "-" + month + "-" + day);

                if (type == 0) {
                    beginYear = year;
                    beginMonth = month;
                    beginDay = day;
                    startDateStr = year + "-" + month + "-" + day;
                    beginTimeTV.setText(startDateStr);
                } else {
                    endYear = year;
                    endMonth = month;
                    endDay = day;
                    endDateStr = year + "-" + month + "-" + day;
                    endTimeTV.setText(endDateStr);
                }

                // Both ends count as chosen only once picked here, because the seven-day default
                // from initViews leaves beginYear and endYear empty. So picking just the start
                // shows the end-date reminder instead of fetching.
                if (EmptyUtils.isNotEmpty(beginYear) && EmptyUtils.isNotEmpty(endYear)) {

                    // Lexicographic comparison of the two strings built above; a positive result
                    // means the start is later, so the toast is shown and no fetch is made.
                    if (startDateStr.compareTo(endDateStr) > 0) {
                        ToastUtils.showShortToast("选择的开始日期不应晚于结束日期");
                    } else {
                        getData();
                    }


                } else {
                    if (EmptyUtils.isEmpty(beginYear)) {
                        ToastUtils.showShortToast("请选择开始日期!!");

                    } else if (EmptyUtils.isEmpty(endYear)) {
                        ToastUtils.showShortToast("请选择结束日期!!");

                    }
                }
            }
        });
        picker.show();
    }

    /**
     * 开始时间点击事件
     */
    @OnClick(R.id.beginTimeLL)
    public void beginTimeClick() {
        showPickview(0, beginYear, beginMonth, beginDay);
    }

    /**
     * 结束时间点击事件
     */
    @OnClick(R.id.endTimeLL)
    public void endTimeClick() {
        showPickview(1, endYear, endMonth, endDay);
    }

    @OnClick(R.id.headerBackIV)
    public void back() {

        onBackPressed();
    }

    /**
     * 选择人员
     */
    @OnClick(R.id.ac_ll_history)
    public void choosePersons() {
        Bundle bundle = new Bundle();
        // Joins the current ids with commas, e.g. [5, 8, 12] gives "5,8,12" and an empty list
        // gives "", so the chooser can preselect them.
        StringBuffer buffer = new StringBuffer("");
        if (personIds.size() > 0) {
            for (int i = 0; i < personIds.size(); i++) {
                if (i < personIds.size() - 1) {
                    buffer.append(personIds.get(i));
                    buffer.append(",");
                } else {
                    buffer.append(personIds.get(i));
                }

            }
        }
        bundle.putString("PersionId", buffer.toString());
        bundle.putString("isCanAll", "0");
        bundle.putString("SelectType", "");
        Intent intent = new Intent(HistoryActivity.this, ChooseSignInMemberNewActivity.class);
        intent.putExtras(bundle);

        // Request code 1 ties the chooser's result to onActivityResult.
        startActivityForResult(intent, 1);
    }

    /**
     * 接收人员发送过来的 人员信息
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 is handled, and resultCode is not checked, so any returned Intent is
        // processed.
        if (requestCode == 1 && data != null) {
            // personIds is cleared before the empty check, so an empty selection drops the chooser
            // preselection while ids, the avatars and the list keep their previous values.
            personIds.clear();
            ArrayList<SignMember> signMemberArrayList = data.getParcelableArrayListExtra("signMembers");

            if (signMemberArrayList == null || signMemberArrayList.size() == 0) {
                return;
            }

            for (SignMember signMember : signMemberArrayList) {
                personIds.add(signMember.getId() + "");
            }

            // Example: members 5 and 8 give "5,8"; a single member gives just "5".
            if (personIds.size() > 1) {
                StringBuffer stringBuffer = new StringBuffer("");
                for (int i = 0; i < personIds.size(); i++) {
                    stringBuffer.append(personIds.get(i));
                    if ((personIds.size() - 1) == i) {
                        stringBuffer.append("");
                    } else {
                        stringBuffer.append(",");
                    }
                }
                ids = stringBuffer.toString();
            } else {
                ids = personIds.get(0);
            }

            // Old avatars are removed so the header reflects only this result.
            headContainerLL.removeAllViews();
            // At most three avatars are drawn; with more than three members, pointTV is shown to
            // mark the extras.
            if (signMemberArrayList.size() > 3) {
                for (int i = 0; i < 3; i++) {
                    LeaderSignInCount ls = new LeaderSignInCount();
                    ls.setHeadImg(signMemberArrayList.get(i).getHeadImg());
                    addHeadImg(ls);
                }
                pointTV.setVisibility(View.VISIBLE);
            } else {
                for (int i = 0; i < personIds.size(); i++) {
                    LeaderSignInCount ls = new LeaderSignInCount();
                    ls.setHeadImg(signMemberArrayList.get(i).getHeadImg());
                    addHeadImg(ls);
                }
                pointTV.setVisibility(View.GONE);
            }
            // Refetches with the new ids and the current date range.
            getData();
        }
    }

    /**
     * 添加头像
     */
    private void addHeadImg(LeaderSignInCount leaderSignInCount) {
        // Avatar sized 80 by 80 pixels with a 9-pixel right gap, since LayoutParams take raw
        // pixels; the default drawable is passed to ImgUtils along with the image URL.
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(80, 80);
        params.rightMargin = 9;
        imageView.setLayoutParams(params);
        ImgUtils.showImageViewToCircle(this, R.drawable.mis_default_error, leaderSignInCount.getHeadImg(), imageView);

        headContainerLL.addView(imageView);
    }


}
