/*
 * Lists one person's task records over a date range and opens a map for the record that is tapped.
 * initView sets the range to the last seven days, reads the person id from the launching Intent,
 * builds the adapter and sends the first request. getData sends the vcode, person id and the two
 * range bounds, then switches the ViewAnimator between the list and its other child depending on
 * the result. The two header date buttons open pickers that each overwrite one bound and call
 * getData again, so eventDateTop and eventDate are the shared state that every request reads.
 */
package com.dravevel.activity.trajectory;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.SmartApplication;
import com.dravevel.base.BaseActivity;
import com.dravevel.base.IBasePresenter;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.Consts;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.util.TimeUtils;
import com.dravevel.util.ToastUtils;
import com.dravevel.view.CenterDrawableTextView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.Calendar;
import java.util.Date;

import okhttp3.Call;

public class TrajectoryListActivity extends BaseActivity {
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.advice_filter_time)
    CenterDrawableTextView mStartTime;
    @BindView(R.id.advice_filter_none)
    CenterDrawableTextView mEndTime;
    @BindView(R.id.traject_va)
    ViewAnimator mVa;
    @BindView(R.id.traject_rv)
    RecyclerView mRv;

    /**
     * Created empty in initAdapter and refilled only by setNewData when a response carries rows.
     */
    private BaseQuickAdapter<TrajectBean.DataBean.ListBean, BaseViewHolder> mAdapter;
    /**
     * End of the query range as yyyy-MM-dd text; it starts as today and is replaced by the end
     * picker.
     */
    private String eventDate="";
    /**
     * Year, 1-based month and day of eventDate, kept so the end picker opens on the current
     * selection.
     */
    private int eventYear;
    private int eventMonth;
    private int eventDay;

    /**
     * The same parts for the start bound eventDateTop, which starts seven days before today.
     */
    private int eventMonthTop;
    private int eventDayTop;
    private int eventYearTop;
    private String eventDateTop="";
    /**
     * Person id from the persionid Intent extra, 0 when absent; it is sent as personId and passed
     * on to the map screen.
     */
    private int persionId;

    @Override
    protected void initUIandEvent() {
    }

    @Override
    protected void deInitUIandEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_trajectory_list;
    }

    @Override
    public void initView() {
        Calendar c= Calendar.getInstance();
        eventYear=c.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to match the picker's 1-based months and the
        // MM of the formatted date.
        eventMonth=c.get(Calendar.MONTH)+1;
        eventDay=c.get(Calendar.DAY_OF_MONTH);
        //获取当前时间
        eventDate=DateUtil.formatDate(new Date(),"yyyy-MM-dd");
        Calendar c2 = Calendar.getInstance();
        // Subtracting 7 from DATE relies on the lenient Calendar to roll over month and year: on
        // the 3rd of a month DATE becomes -4, which normalises to the date seven days earlier in
        // the previous month.
        c2.set(Calendar.DATE,c2.get(Calendar.DATE)-7);
        String weekAgo=TimeUtils.date2String(c2.getTime(),"yyyy-MM-dd");
        //获取七天前时间
        LogUtils.e("---------->"+ weekAgo);
        eventDateTop=weekAgo;
        // Text in yyyy-MM-dd form splits into exactly three parts, and parseInt drops leading
        // zeros, so "05" becomes 5; this gives the start picker its initial selection.
        String [] s=weekAgo.split("-");
         eventYearTop=Integer.parseInt(s[0]);
         eventMonthTop=Integer.parseInt(s[1]);
         eventDayTop=Integer.parseInt(s[2]);
        persionId = getIntent().getIntExtra("persionid", 0);
        headerTitleTV.setText("一周轨迹列表");
        // The buttons show placeholder labels even though the first request already uses the
        // week-long range set above.
        mStartTime.setText("开始时间");
        mEndTime.setText("结束时间");
        // The adapter must exist before getData, because the response handler calls setNewData on
        // it.
        initAdapter();
        getData();
    }

    private void initAdapter() {
        mRv.setLayoutManager(new LinearLayoutManager(this));
        // Each row shows the task name, route point name and planned time, plus a status label.
        mAdapter = new BaseQuickAdapter<TrajectBean.DataBean.ListBean, BaseViewHolder>(R.layout.item_traject_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, TrajectBean.DataBean.ListBean item) {
                helper.setText(R.id.ele_tv_content, item.getTaskName());
                helper.setText(R.id.ele_eventLocation, item.getRoutePointName());
                helper.setText(R.id.ele_coname, item.getPlanTime());
                // Status codes map to labels: 0 shows --, 1 cancelled, 2 in progress, 3 not
                // started, 4 finished on time, 5 finished late and 6 expired unfinished; any other
                // value shows unknown.
                if(item.getStatus()==1){
                    helper.setText(R.id.btn_weiwei,"已取消");
                }
                else if(item.getStatus()==0){
                    helper.setText(R.id.btn_weiwei,"--");
                }
                else if(item.getStatus()==2){
                    helper.setText(R.id.btn_weiwei,"执行中");
                }
                else if(item.getStatus()==3){
                    helper.setText(R.id.btn_weiwei,"未开始");
                }
                else if(item.getStatus()==4){
                    helper.setText(R.id.btn_weiwei,"按期完成");
                }
                else if(item.getStatus()==5){
                    helper.setText(R.id.btn_weiwei,"延期完成");
                }
                else if(item.getStatus()==6){
                    helper.setText(R.id.btn_weiwei,"过期未完成");
                }
                else{
                    helper.setText(R.id.btn_weiwei,"未知");
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TrajectBean.DataBean.ListBean task = (TrajectBean.DataBean.ListBean) adapter.getItem(position);
                try {
                    // An empty location list shows the no-trajectory toast; a null list throws
                    // here and reaches the catch, which shows the same toast.
                    if(task.getLocationList().size()>0){
                        Intent intent=new Intent(TrajectoryListActivity.this,TrajectoryMapActivity.class);
                        // The whole record goes in as an extra, so the list bean has to be
                        // Serializable or Parcelable for this putExtra call to compile.
                        intent.putExtra("person1", task);
                        intent.putExtra("persionid", persionId);
                        startActivity(intent);
                    }else{
                        ToastUtils.showShortToast("暂无轨迹!");
                    }
                }catch (Exception e){
                    ToastUtils.showShortToast("暂无轨迹!");
                    e.printStackTrace();
                }
            }
        });
        mRv.setAdapter(mAdapter);
    }

    private void getData() {
        // Only page 1 with size 10 is ever requested for the range; the vcode comes from the
        // logged-in user held by the application object.
        OkHttpUtils.get().url(Consts.getEventWeekList).addParams("vcode", SmartApplication.getInstance().getUser_2().getVcode()).addParams("personId", persionId + "")
                .addParams("startDate", eventDateTop).addParams("endDate", eventDate)
                .addParams("page", "1").addParams("size", "10").build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Child 1 of the ViewAnimator is shown for network errors, non-zero codes, empty
                // lists and parse failures; child 0 holds the list.
                mVa.setDisplayedChild(1);
            }

            @Override
            public void onResponse(String response, int id) {
                LogUtils.e(response);
                try {
                    TrajectBean trajectBean = JSONObject.parseObject(response, TrajectBean.class);
                    // An empty or failed result leaves the adapter's earlier rows in place, but
                    // they are hidden behind child 1.
                    if (trajectBean.getCode() == 0 && trajectBean.getData().getList().size() > 0) {
                        mVa.setDisplayedChild(0);
                        mAdapter.setNewData(trajectBean.getData().getList());
                    } else {
                        mVa.setDisplayedChild(1);
                    }
                } catch (Exception e) {
                    mVa.setDisplayedChild(1);
                    e.printStackTrace();
                }

            }
        });
    }

    @Override
    public IBasePresenter initPresenter() {
        return null;
    }

    /**
     * advice_filter_none is bound as mEndTime and edits the range end; advice_filter_time is bound
     * as mStartTime and edits the range start.
     */
    @OnClick({R.id.headerBackIV, R.id.advice_filter_none, R.id.advice_filter_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.headerBackIV:
                finish();
                break;
            case R.id.advice_filter_none:
                DatePicker endPicker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                endPicker.setGravity(Gravity.BOTTOM);
                Calendar c2 = Calendar.getInstance();
                endPicker.setWidth(endPicker.getScreenWidthPixels());
                endPicker.setRangeStart(2016, 10, 14);
                // The range ends today, again adding 1 to the zero-based Calendar month, and the
                // picker opens on the stored end date.
                endPicker.setRangeEnd(c2.get(Calendar.YEAR), c2.get(Calendar.MONTH)+1, c2.get(Calendar.DAY_OF_MONTH));
                endPicker.setSelectedItem(eventYear, eventMonth, eventDay);
                endPicker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        // The picked strings are parsed back into the int fields so that reopening
                        // the picker shows this date; the end text is then rebuilt and the list
                        // reloads with both bounds.
                        eventYear=Integer.parseInt(year);
                        eventMonth=Integer.parseInt(month);
                        eventDay=Integer.parseInt(day);
                        eventDate = year + "-" + month + "-" + day;
                        mEndTime.setText(eventDate);
                        getData();
                    }
                });
                endPicker.show();
                break;
            case R.id.advice_filter_time:
                DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
                picker.setGravity(Gravity.BOTTOM);
                Calendar c1 = Calendar.getInstance();
                picker.setWidth(picker.getScreenWidthPixels());
                picker.setRangeStart(2016, 10, 14);
                picker.setRangeEnd(c1.get(Calendar.YEAR), c1.get(Calendar.MONTH)+1, c1.get(Calendar.DAY_OF_MONTH));
                // The picker opens on the stored start date, which is seven days ago until the
                // user picks another.
                picker.setSelectedItem(eventYearTop, eventMonthTop, eventDayTop);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        LogUtils.e(year + "-" + month + "-" + day);
                        eventYearTop=Integer.parseInt(year);
                        eventMonthTop=Integer.parseInt(month);
                        eventDayTop=Integer.parseInt(day);
                        // Only the start bound changes; getData sends it together with the current
                        // end date.
                        eventDateTop = year + "-" + month + "-" + day;
                        mStartTime.setText(eventDateTop);
                        getData();

                    }
                });
                picker.show();
                break;
        }
    }




}
