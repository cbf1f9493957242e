/*
 * Shows a month calendar of one person's duty days and a list of duty entries for a chosen day.
 * onCreate reads the intent and sets up the header by the user's role and the type extra, then
 * asks the server for that person's duty days in the month. The reply is turned by initCalendar
 * into DutyDay cells held in data and drawn by dutyCC. Tapping a cell marks it selected and
 * fetches that day's entries through getDutyInfoByDate. The header picker writes into
 * selectedDate, and OK reloads the month for personId.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.DutyInfoAdapter;
import com.dravevel.entity.DutyDay;
import com.dravevel.entity.DutyInfo;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.dravevel.view.CustomCalendar;
import com.dravevel.view.PickTimeView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DutyActivity extends BaseFragmentActivity implements PickTimeView.onSelectedChangeListener {
    /**
     * 标题用
     **/
    @BindView(R.id.normalRL)
    RelativeLayout headerNormalRL;
    @BindView(R.id.leaderRL)
    RelativeLayout headerLeaderRL;

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;

    @BindView(R.id.dropDownLV)
    ListView dropDownLV;
    @BindView(R.id.duty_list)
    ListView dutyList;
    @BindView(R.id.ll_duty_list)
    LinearLayout llDutyList;
    @BindView(R.id.headerTitleTV2)
    TextView headerTitleTV2;
    @BindView(R.id.dropDownIV)
    ImageView dropDownIV;

    /**
     * Last server list of duty dates for the shown month, each object read by its "dutyTime"
     * string; set by the month reply and passed to initCalendar.
     */
    JSONArray dutyDays = null;

    /**
     * 日期选择用
     */
    @BindView(R.id.calendarLL)
    LinearLayout calendarLL;
    @BindView(R.id.pickDatePV)
    PickTimeView pickDatePV;
    @BindView(R.id.dutyCC)
    CustomCalendar dutyCC;

    /**
     * Mirrors whether calendarLL is visible, so the header icon toggles it and both cancel and OK
     * reset it to hidden.
     */
    private boolean isShowCalLL;
    private boolean isShowList;

    /**
     * Target of the date picker, changed in place by onSelected; initViews sets it to the current
     * time.
     */
    private Date selectedDate;
    /**
     * Calendar cells of the shown month, rebuilt by initCalendar and read by the cell click
     * listener to move the selection.
     */
    private List<DutyDay> data;

    private List<DutyInfo> dutyInfoList = new ArrayList<>();
    private DutyInfoAdapter adapter = null;
    /**
     * Month shown by dutyCC; initViews sets it to now and initCalendar replaces it with the month
     * it drew.
     */
    private Date date;
    private String personId; // whose calendar is shown
    private int type = 0;//0:我的值班安排；1:员工值班安排


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before ButterKnife.bind because the binder looks views up in the
        // window's decor view, and its required lookups fail when no content is there.
        setContentView(R.layout.activity_duty);
        ButterKnife.bind(this);
        super.onCreate(savedInstanceState);
        // type is 0 when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
        initViews();
    }

    /**
     * 初始化view并请求日历及当天值班数据
     */
    private void initViews() {
        // The day list stays hidden until a date reply with at least one entry arrives.
        llDutyList.setVisibility(View.GONE);
        // 判断是不是部门领导
        if ("appUserType1".equals(SmartApplication.getInstance().getUser_2().getAppUserType())) {
            // 是，部门领导
            if (1 == type) {
                // With type 1 a leader gets the plain header, without the dropdown that switches
                // views.
                headerNormalRL.setVisibility(View.VISIBLE);
                headerTitleTV.setText("值班安排");
            } else {
                headerLeaderRL.setVisibility(View.VISIBLE);
                headerTitleTV2.setText("我的值班安排");
                // The entry order must match the switch below: position 0 keeps this screen and
                // position 1 opens EmployeeDutyActivity.
                List<String> data = new ArrayList<>();
                data.add("我的值班安排");
                data.add("员工值班安排");
                ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.dropdown_list_item, data);
                dropDownLV.setAdapter(adapter);
                dropDownLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                dropDownLV.setVisibility(View.GONE);
                                headerTitleTV2.setText("我的值班安排");
                                type = 0;
                                break;
                            case 1:
                                dropDownLV.setVisibility(View.GONE);
                                // Finishing after starting the employee screen keeps back from
                                // returning here.
                                startActivity(new Intent(DutyActivity.this, EmployeeDutyActivity.class));
                                finish();
                                break;
                        }
                    }
                });
            }
        } else {// 普通员工
            headerNormalRL.setVisibility(View.VISIBLE);
            headerTitleTV.setText("我的值班安排");
        }
        //搜索值班：
        Intent intent = getIntent();
        intent.getStringExtra("name");
        intent.getStringExtra("phone");
        // Only when both personId and dutyDate extras are present does the calendar open on that
        // person and the "yyyy-MM" month; otherwise it opens on the logged-in user and the current
        // month.
        String personId = intent.getStringExtra("personId");
        String dutyDate = intent.getStringExtra("dutyDate");
        date = new Date();
        if (personId != null && dutyDate != null) {
            Date d = DateUtil.parse(dutyDate, "yyyy-MM");
            initCalenderView(d, personId);
        } else {
            initCalenderView(date, SmartApplication.getInstance().getUser_2().getPersonId());
        }
        // A separate Date object, so picker edits do not move the shown month.
        selectedDate = new Date();
        initDatePicker();
        // The day list always starts with today, even when the calendar opens on a searched month.
        getDutyInfoByDate(date);

    }

    private void initDatePicker() {
        pickDatePV.setViewType(3);
        // Picker changes arrive in onSelected.
        pickDatePV.setOnSelectedChangeListener(this);

        dutyCC.setOnItemClickListener(new CustomCalendar.OnItemClickListener() {
            @Override
            public void onItemClick(int position, DutyDay dutyDay) {
                LogUtils.e("dutyDay" + dutyDay.toString());
                // Only cells equal to the tapped one under DutyDay.equals end up selected; every
                // other cell is cleared.
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).equals(dutyDay)) {
                        data.get(i).setSelect(true);
                        LogUtils.e("选中----" + data.get(i).toString());
                    } else {
                        data.get(i).setSelect(false);
                    }
                }
                // Redraws with the month shown, which initCalendar keeps in the field date.
                dutyCC.setData(date, data);
                // The tapped cell may belong to the previous or next month, since the grid starts
                // before the 1st.
                getDutyInfoByDate(dutyDay.getDate());
            }
        });
    }

    /**
     * 初始化日历控件数据
     *
     * @param date
     */
    private void initCalenderView(final Date date, final String personId) {
        // A new list on each call; initCalendar clears and refills it once the reply arrives.
        data = new ArrayList<DutyDay>();
        // Stored so saveDatepicker reloads the same person.
        this.personId = personId;
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.example/api/rest/dutyManager/getPersonWorksByMonth", "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject response) {
                LogUtils.i("data1===" + response);
                dutyDays = response.getJSONArray("datas");
                // initCalendar touches views, so it is posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        initCalendar(date, dutyDays);
                    }
                });
            }
        }, this) {
            @Override
            public ContentValues getRequestValues() {
                // Sends the session vcode, the person and the month as "yyyy-MM"; the day is
                // dropped, so any date in the month yields the same request.
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                values.put("personId", personId);
                values.put("date", DateUtil.formatDate(date, "yyyy-MM"));
                return values;
            }
        });
    }

    /**
     * 初始化日历
     *
     * @param date
     */
    private void initCalendar(Date date, JSONArray dutyDays) {

        data.clear();
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Moves to the 1st of the month, keeping the time of day.
        c.set(Calendar.DATE, 1);
        // Number of grid cells, from DateUtil.getTotalDays given the weekday of the 1st and the
        // month's length.
        int totalDays = DateUtil.getTotalDays(c.get(Calendar.DAY_OF_WEEK), c.getActualMaximum(Calendar.DATE));
        LogUtils.i(c.get(Calendar.DAY_OF_WEEK) + "");
        // Steps back DAY_OF_WEEK − 1 whole days so the grid starts on the Sunday on or before the
        // 1st: if the 1st is a Wednesday, DAY_OF_WEEK is 4 and firstDate is three days earlier; if
        // it is a Sunday, the offset is zero.
        Date firstDate = new Date(c.getTimeInMillis() - 24L * 60 * 60 * 1000 * (c.get(Calendar.DAY_OF_WEEK) - 1));
        LogUtils.i("dutyDays===" + dutyDays.toJSONString());
        // Cell i is firstDate plus i days; it is on duty when its "yyyy-MM-dd" text equals any
        // entry's dutyTime, so an empty dutyDays leaves every cell off duty.
        for (int i = 0; i < totalDays; i++) {
            DutyDay dutyDay = new DutyDay();
            dutyDay.setDate(new Date(firstDate.getTime() + i * 24L * 60 * 60 * 1000));
            boolean hasDuty = false;
            for (int j = 0; j < dutyDays.size(); j++) {
                if (DateUtil.formatDate(dutyDay.getDate(), "yyyy-MM-dd").equals(dutyDays.getJSONObject(j).getString("dutyTime"))) {
                    hasDuty = true;
                    break;
                }
            }
            dutyDay.setOnDuty(hasDuty);
            data.add(dutyDay);
        }
        // a copy: the picker changes selectedDate, handed in here, in place
        this.date = new Date(date.getTime());
        dutyCC.init(date, data);
    }

    /**
     * Fetches duty entries for one day and shows them in dutyList, hiding the block when the reply
     * has none.
     */
    public void getDutyInfoByDate(final Date date) {
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://api.example/api/rest/appcommon/getDutyInfoByDate", "GET", new NetCallback(DutyInfo.class) {
            @Override
            public void onResponse(HttpResultBean data) {
                LogUtils.e(data.toString());
                // The reply's datas, typed by the DutyInfo class given to the callback, replace
                // the previous list.
                dutyInfoList = data.getDatas();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (dutyInfoList.size() > 0) {

                            llDutyList.setVisibility(View.VISIBLE);
                            // A new adapter is built for each reply instead of updating the old
                            // one.
                            adapter = new DutyInfoAdapter(DutyActivity.this, dutyInfoList);
                            dutyList.setAdapter(adapter);
                        } else {
                            llDutyList.setVisibility(View.GONE);
                        }

                    }
                });
            }
        }, this) {
            @Override
            public ContentValues getRequestValues() {
                values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                // The day is sent as "yyyy-MM-dd".
                values.put("date", DateUtil.formatDate(date, "yyyy-MM-dd"));
                return values;
            }
        });
    }


    @OnClick(R.id.headerRightIV2)
    public void showOrHideDatepicker() {
        // Each tap flips the flag and shows or hides calendarLL to match.
        isShowCalLL = !isShowCalLL;
        if (isShowCalLL) {
            calendarLL.setVisibility(View.VISIBLE);
        } else {
            calendarLL.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.cancelTV)
    public void cancelDatepicker() {
        isShowCalLL = false;
        calendarLL.setVisibility(View.GONE);
    }

    @OnClick(R.id.okTV)
    public void saveDatepicker() {

        // The picker is hidden before the reload is requested.
        calendarLL.setVisibility(View.GONE);
        isShowCalLL = false;

        // Reloads the calendar for the picked month of the person shown, the searched one when
        // the screen was opened for another person. The duty list is not reloaded.
        initCalenderView(selectedDate, personId);
    }

    @OnClick({R.id.dropDownIV,R.id.headerTitleTV2})
    public void showOrHideList() {
        // Flips the dropdown and swaps the arrow icon between its selected and normal images.
        isShowList = !isShowList;
        if (isShowList) {
            dropDownLV.setVisibility(View.VISIBLE);
            dropDownIV.setImageResource(R.mipmap.user_zhiban_leader_bt_icon_xiala_selected);
        } else {
            dropDownLV.setVisibility(View.GONE);
            dropDownIV.setImageResource(R.mipmap.user_zhiban_leader_bt_icon_xiala);
        }
    }

    @Override
    public void onSelected(PickTimeView view, long timeMillis) {
        // Only the time is copied; nothing reloads until OK, and cancel leaves the new value, so
        // the next OK uses the last picked time.
        selectedDate.setTime(timeMillis);
    }

    @OnClick({R.id.headerBackIV, R.id.headerBackIV2})
    public void back() {
        // Both header back buttons end here.
        onBackPressed();
    }

}
