/*
 * Lists leaders' sign-in records for one date, optionally narrowed to chosen people, and opens the
 * details of a tapped row. The date fields and the personIds selection are shared state. initViews
 * seeds them from today, and the date picker and the member chooser's result change them; each
 * change calls getData with the current mTime and personIds. getData sends an asynchronous GET and
 * rebuilds the list adapter on the UI thread when the response arrives. The header action opens a
 * sign-in screen for the current user.
 */
package com.dravevel.activity;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DatePicker;

import com.dravevel.adapter.LeaderSigninListAdapter;
import com.dravevel.entity.LeaderSignInCount;
import com.dravevel.entity.SignMember;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.HttpResultBean;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetUtil;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ComUtils;
import com.dravevel.util.DateUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeaderSigninListActivity extends BaseFragmentActivity {


    @BindView(R.id.headerRightTV)
    TextView headerRightTV;
    @BindView(R.id.headerTitleTV)
    TextView headerTitleTV;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.signinLV)
    ListView signinLV;
    @BindView(R.id.pointTV)
    TextView pointTV;
    @BindView(R.id.headContainerLL)
    LinearLayout headContainerLL;
    @BindView(R.id.contentLL)
    LinearLayout contentLL;
    /**
     * Rows of the latest response; each response replaces it with a new list instead of clearing
     * it.
     */
    List<LeaderSignInCount> signIndata;
    /**
     * Ids of the chosen members, filled only from the chooser's result; while it is empty, no
     * personId parameter is sent.
     */
    private ArrayList<Integer> personIds = new ArrayList<>();

    /**
     * The selected date parts, kept so the picker reopens on the last picked day; initViews
     * overwrites them from today.
     */
    private int nowYear = 2018;
    private int nowMonth = 10;
    private int nowDay = 10;
    /**
     * The date sent as the request's date parameter: year, month and day joined with '-'.
     */
    private String mTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_leader_signin_list);
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {
        // The text from getNowDays is split on '-' into year, month and day, so it must have at
        // least three numeric parts or parsing throws.
        mTime = ComUtils.getNowDays();
        String[] split = mTime.split("-");
        nowYear = Integer.parseInt(split[0]);
        nowMonth = Integer.parseInt(split[1]);
        nowDay = Integer.parseInt(split[2]);
        headerTitleTV.setText("签到列表");
        headerRightTV.setVisibility(View.VISIBLE);
        headerRightTV.setText("我的签到");
        timeTV.setText(DateUtil.formatDate(new Date(), "yyyy-MM-dd"));
        signIndata = new ArrayList<LeaderSignInCount>();
        // The first load uses today and an empty selection, so no personId is sent.
        getData(mTime, personIds);

    }

    /**
     * Loads the list for date and personIds. The callback can run off the UI thread, which is why
     * the adapter is set through runOnUiThread. Each call sends a new request, and responses set
     * the adapter in the order they arrive.
     */
    private void getData(final String date, final ArrayList<Integer> personIds) {
        NetUtil.getInstance()
                .asynGet(new SuiNingAsynRequest("https://signin.example/api/rest/signInfo/getSignListLeader", "GET", new NetCallback(LeaderSignInCount.class) {
                    @Override
                    public void onResponse(HttpResultBean data) {
                        // A new list is filled in the callback, while the adapter is set on the UI
                        // thread through runOnUiThread below.
                        List<LeaderSignInCount> datas = data.getDatas();
                        signIndata = new ArrayList<LeaderSignInCount>();
                        if (datas != null && datas.size() > 0) {
                            for (int i = 0; i < datas.size(); i++) {
                                signIndata.add(datas.get(i));
                            }
                        }

                        LogUtils.i("signIndata==" + signIndata);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Each response gets a fresh adapter and click listener. The row
                                // click reads its adapter's rows, as signIndata is already the next
                                // response's once that one is in.
                                final LeaderSigninListAdapter adapter = new LeaderSigninListAdapter(LeaderSigninListActivity.this,
                                        R.layout.leader_signin_list_item, signIndata);
                                signinLV.setAdapter(adapter);
                                signinLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                        Intent intent = new Intent(LeaderSigninListActivity.this, EmployeeSigninActivity.class);
                                        intent.putExtra("title", "签到详情");
                                        LeaderSignInCount ls = adapter.getItem(position);
                                        intent.putExtra("ls", ls);
                                        startActivity(intent);
                                    }
                                });

                            }
                        });

                    }
                }, this) {
                    @Override
                    public ContentValues getRequestValues() {


                        values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                        values.put("date", date);

                        // The ids are joined with commas and the trailing comma dropped; for
                        // example, [3, 7] builds "3,7," and sends "3,7". An empty selection sends
                        // no personId.
                        if (personIds != null && personIds.size() > 0) {
                            String perIds = "";
                            for (int id : personIds) {
                                perIds = perIds + id + ",";
                            }
                            perIds = perIds.substring(0, perIds.length() - 1);
                            values.put("personId", perIds);
                        }
                        LogUtils.i("values==" + values);
                        return values;
                    }
                });
    }

    /**
     * Adds one 80 by 80 pixel avatar with a 9 pixel right margin to the header row. A missing
     * headImg is passed as an empty string, together with R.drawable.mis_default_error.
     */
    private void addHeadImg(LeaderSignInCount leaderSignInCount) {
        ImageView imageView = new ImageView(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(80, 80);
        lp.rightMargin = 9;
        imageView.setLayoutParams(lp);
        ImgUtils.showImageViewToCircle(this,R.drawable.mis_default_error,EmptyUtils.isNotEmpty(leaderSignInCount.getHeadImg())?leaderSignInCount.getHeadImg():"",imageView);
        headContainerLL.addView(imageView);
    }


    /**
     * 日历弹窗
     */
    @OnClick(R.id.timeTV)
    public void showOrHidecalendarIV() {
        // The range ends at today from getNowDays, so no later date can be picked; the preselected
        // day is the last picked or initial date.
        String nowDays = ComUtils.getNowDays();
        String[] split = nowDays.split("-");
        DatePicker picker = new DatePicker(this, DatePicker.YEAR_MONTH_DAY);
        picker.setGravity(Gravity.BOTTOM);
        picker.setWidth(picker.getScreenWidthPixels());
        picker.setRangeStart(2016, 10, 14);
        picker.setRangeEnd(Integer.parseInt(split[0]), Integer.parseInt(split[1]), Integer.parseInt(split[2]));
        picker.setSelectedItem(nowYear, nowMonth, nowDay);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                nowYear = Integer.parseInt(year);
                nowMonth = Integer.parseInt(month);
                nowDay = Integer.parseInt(day);
                // mTime is built from the picker's strings as they come, then the label and the
                // list follow the new date with the current selection.
                mTime = year + "-" + month + "-" + day;
                timeTV.setText(mTime);
                getData(mTime, personIds);
            }
        });
        picker.show();
    }

    /**
     * 跳转选人
     */
    @OnClick({R.id.ll_sign_range, R.id.moreMembersLL})
    public void jumpToMoreMember() {
        Bundle bundle = new Bundle();
        // Joins personIds with commas and no trailing comma so the chooser receives the current
        // selection; for example, [3, 7] gives "3,7" and an empty selection gives "".
        StringBuffer buffer = new StringBuffer("");
        if (personIds.size() > 0) {
            for (int i = 0; i < personIds.size(); i++) {
                if (i < personIds.size() - 1) {
                    buffer.append(personIds.get(i)).append(",");
                } else {
                    buffer.append(personIds.get(i));
                }
            }
        }
        bundle.putString("PersionId", buffer.toString());
        bundle.putString("isCanAll", "1");
        Intent intent = new Intent(LeaderSigninListActivity.this, ChooseSignInMemberNewActivity.class);
        intent.putExtras(bundle);
        // Request code 1 is what onActivityResult checks for the chooser's return.
        startActivityForResult(intent, 1);
    }

    /**
     * 跳转到我的签到
     */
    @OnClick(R.id.headerRightTV)
    public void jumpToSignIn() {
        Intent intent = new Intent(this, EmployeeSigninActivity.class);
        // The sign-in screen receives a record carrying only the current user's personId.
        LeaderSignInCount ls = new LeaderSignInCount();
        ls.setPersonId(SmartApplication.getInstance().getUser_2().getPersonId());
        intent.putExtra("ls", ls);
        startActivity(intent);
    }

    @OnClick(R.id.headerBackIV)
    public void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than going through the default back handling.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 选人返回信息
        if (requestCode == 1) {
            // The previous selection is replaced, the list reloaded and the avatars redrawn only
            // when at least one member comes back; backing out keeps them all.
            if (data != null) {
                ArrayList<SignMember> signMembers = data.getParcelableArrayListExtra("signMembers");
                if (signMembers == null || signMembers.size() == 0) {
                    return;
                }
                personIds.clear();
                for (SignMember signMember : signMembers) {
                    personIds.add(signMember.getId());
                }
                // Old avatars are removed first so the row shows only the new selection.
                headContainerLL.removeAllViews();
                // More than three members show only the first three avatars plus pointTV. For
                // example, 5 members give 3 avatars and a visible pointTV; 2 members give 2
                // avatars and a hidden pointTV.
                if (signMembers.size() > 3) {
                    for (int i = 0; i < 3; i++) {
                        LeaderSignInCount ls = new LeaderSignInCount();
                        ls.setId(personIds.get(i));
                        ls.setHeadImg(signMembers.get(i).getHeadImg());
                        addHeadImg(ls);
                    }
                    pointTV.setVisibility(View.VISIBLE);
                } else {
                    for (int i = 0; i < personIds.size(); i++) {
                        LeaderSignInCount ls = new LeaderSignInCount();
                        ls.setId(personIds.get(i));
                        ls.setHeadImg(signMembers.get(i).getHeadImg());
                        addHeadImg(ls);
                    }
                    pointTV.setVisibility(View.GONE);
                }
                // Reloads with the kept date and the new ids.
                getData(mTime,personIds);
            }
        }
    }


}
