/*
 * Shows one person's monthly sign-in record: a header with the month's sign-in count, name and
 * avatar, and a list of days with their sign-ins. initViews reads the title and a
 * LeaderSignInCount from the launching intent, sets the current month and starts getData. Picking
 * another month updates nowYear, nowMonth and mTime and calls getData again. getData sends an
 * asynchronous GET whose callback parses the reply and builds a fresh day list. Header and list
 * updates are posted back with runOnUiThread; in this class the adapter gets data only through
 * replaceAll.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dravevel.adapter.SignInListAdapter;
import com.dravevel.entity.LeaderSignInCount;
import com.dravevel.entity.SignIn;
import com.dravevel.entity.SignInDay;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.DateUtil;
import com.dravevel.util.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class EmployeeSigninActivity extends BaseFragmentActivity {

    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.totalTV)
    TextView totalTV;
    @BindView(R.id.headIV)
    ImageView headIV;
    @BindView(R.id.nameTV)
    TextView nameTV;
    @BindView(R.id.dateTV)
    TextView dateTV;
    @BindView(R.id.dateLL)
    LinearLayout dateLL;
    @BindView(R.id.mySigninListLV)
    ListView mySigninListLV;

    /**
     * Person whose record is shown, from the intent extra "ls"; its personId goes into every
     * request and its name is used when the response has none.
     */
    private LeaderSignInCount ls;
    List<SignInDay> signInDays;
    /**
     * Starting values only; initViews overwrites both from the current date before the picker can
     * read them.
     */
    private int nowYear = 2018;
    private int nowMonth = 10;
    private SignInListAdapter adapter;
    /**
     * Month text shown in dateTV; starts as ComUtils.getNowData() and becomes year-month after a
     * pick.
     */
    private String mTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before the base onCreate runs, and initViews comes after it because it
        // writes to the bound view fields, which must be set by then.
        setContentView(R.layout.activity_employee_signin);
        super.onCreate(savedInstanceState);
        initViews();

    }

    private void initViews() {
        mTime = ComUtils.getNowData();
        // The current date is split on '-' and its first two parts are parsed as year and month,
        // so it must start with numeric year and month; a month part "03" parses to 3.
        String[] split = mTime.split("-");
        nowYear = Integer.parseInt(split[0]);
        nowMonth = Integer.parseInt(split[1]);

        // An empty or missing title extra falls back to a fixed default title.
        String title = getIntent().getStringExtra("title");
        if(!TextUtils.isEmpty(title)){
            headerTitleTV.setText(title);
        }else {
            headerTitleTV.setText("我的签到");
        }

        ls = getIntent().getParcelableExtra("ls");
        LogUtils.i("ls===" + ls);
        signInDays = new ArrayList<>();
        dateTV.setText(mTime);
        // The adapter starts on this empty list; later responses replace its contents instead of
        // creating a new adapter.
        adapter = new SignInListAdapter(this, R.layout.signin_list_item, signInDays);
        mySigninListLV.setAdapter(adapter);

        getData(ls, ComUtils.getNowData());
    }

    private void getData(final LeaderSignInCount ls, final String month) {

        // Parsing runs in the callback's own thread, while every view update in it is posted with
        // runOnUiThread.
        NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://app-server.example/api/rest/signInfo/getSignList", "GET", new NetCallback() {
            @Override
            public void onResponse(JSONObject data) {
                LogUtils.i("signInList===" + data);
                LogUtils.i("signInListData===" + (data != null ? data.getJSONObject("data") : null));
                if (data != null) {
                    JSONObject jo = data.getJSONObject("data");
                    if (jo != null) {
                        // Each response starts a new list instead of clearing the old one, so days
                        // from the previous month do not carry over.
                        signInDays = new ArrayList<>();
                        final Integer totalNum = jo.getInteger("signNum");
                        final String name = jo.getString("name");
                        final String headImg = jo.getString("headImg");
                        JSONObject signData = jo.getJSONObject("signData");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing signNum shows a count of 0; a missing name falls back
                                // to ls's person name, and a missing headImg to the bundled
                                // default head image.
                                if(totalNum!=null){
                                    totalTV.setText("本月已签到" + String.valueOf(totalNum) + "次");
                                }else {
                                    totalTV.setText("本月已签到0次");
                                }
                                if(!TextUtils.isEmpty(name)){
                                    nameTV.setText(name);
                                }else {
                                    nameTV.setText(ls.getPersonName()+"");
                                }
                                if(!TextUtils.isEmpty(headImg)){
                                    Picasso.get().load(headImg).into(headIV);
                                }else {
                                    Picasso.get().load(R.mipmap.user_signin_list_image_head_default_80).into(headIV);
                                }
                            }
                        });
                        LogUtils.i("signData===" + signData);
                        if (signData != null) {
                            // signData maps a yyyy-MM-dd key to an array of sign-in objects, and
                            // each key becomes one SignInDay; a key with two array entries yields
                            // one day holding two parsed SignIn objects.
                            for (String key : signData.keySet()) {
                                SignInDay signInDay = new SignInDay();
                                signInDay.setSignDate(DateUtil.parse(key, "yyyy-MM-dd"));

                                List<SignIn> signIns = new ArrayList<>();
                                JSONArray signInJa = signData.getJSONArray(key);
                                for (int i = 0; i < signInJa.size(); i++) {
                                    SignIn signIn = JSON.parseObject(signInJa.getJSONObject(i).toJSONString(), SignIn.class);
                                    signIns.add(signIn);
                                }
                                signInDay.setSignIns(signIns);
                                signInDays.add(signInDay);
                            }
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LogUtils.i("signIndays === " + signInDays);
                                // The list reaches the adapter only after every day has been
                                // parsed.
                                adapter.replaceAll(signInDays);
                            }
                        });
                    }
                }
            }
        },this) {
            @Override
            public ContentValues getRequestValues() {
                // Request parameters: vcode from the logged-in user, personId from ls, and the
                // month given to getData, which is the getNowData text at first and year-month
                // after a pick.
                values.put("vcode",  SmartApplication.getInstance().getUser_2().getVcode());
                values.put("personId", ls.getPersonId());
                values.put("month", month);
                return values;
            }
        });

    }

    @OnClick({R.id.dateLL})
    public void showOrHidecalendarIV() {
        String today = ComUtils.getNowData();
        String[] todayParts = today.split("-");

        // YEAR_MONTH mode returns only year and month strings, which is why mTime has no day part
        // after a pick.
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setRangeStart(2016, 10, 14);
        // The range ends at the current year and month, and the picker opens on the last chosen
        // nowYear and nowMonth.
        picker.setRangeEnd(Integer.parseInt(todayParts[0]), Integer.parseInt(todayParts[1]), 11);
        picker.setSelectedItem(nowYear, nowMonth);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthPickListener() {
            @Override
            public void onDatePicked(String year, String month) {
                nowYear = Integer.parseInt(year);
                nowMonth = Integer.parseInt(month);
                mTime = year + "-" + month;
                dateTV.setText(mTime);
                // Fetches again for the picked month, for the same person.
                getData(ls, mTime);
            }
        });
        picker.show();
    }

    @OnClick({R.id.headerBackIV})
    public void back() {
        finish();
    }

    /**
     * The system back key and the header back button both just finish the screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
