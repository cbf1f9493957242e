/*
 * Shows the signed-in user's meeting list, or an empty-state view when there is nothing to show.
 * The caller's intent supplies the user id, name and job, which init stores in SpFile before
 * wiring the pull-down list to an adapter over meetingList. getData then clears that list,
 * requests the meetings for the user, and fills the same list from the JSON reply. The reply also
 * decides which ViewAnimator child is visible. init must run before getData, because getData uses
 * the views, adapter and userId that init sets up.
 */
package com.android.daqsoft.videocall.report.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewAnimator;

import com.android.daqsoft.videocall.R;
import com.android.daqsoft.videocall.openvcall.ui.BaseActivity;
import com.android.daqsoft.videocall.report.adapter.MeetingListAdapter;
import com.android.daqsoft.videocall.report.common.Common;
import com.android.daqsoft.videocall.report.common.Log;
import com.android.daqsoft.videocall.report.common.ShowDialog;
import com.android.daqsoft.videocall.report.common.SpFile;
import com.android.daqsoft.videocall.report.entity.Meeting;
import com.android.daqsoft.videocall.report.http.RequestData;
import com.android.daqsoft.videocall.report.view.PullDownView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * 功能：会议主界面
 */
public class MeetMainActivity extends BaseActivity implements PullDownView.OnPullDownListener {

    private ViewAnimator animatorMeet;
    private PullDownView pullMeetList;
    private ListView listView;
    private MeetingListAdapter adapter;
    private String userId = "";
    /**
     * The adapter is built over this exact list instance, so entries are added or cleared in place
     * and the reference is never replaced.
     */
    private List<Meeting> meetingList = new ArrayList<Meeting>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_meet);
    }

    @Override
    protected void initUIandEvent() {
        init();
        // Order matters: init assigns userId, pullMeetList, adapter and animatorMeet, all of which
        // getData dereferences.
        getData();
    }

    @Override
    protected void deInitUIandEvent() {

    }

    /**
     * 功能描述：
     * 初始化数据
     */
    public void init() {
        // The same id is kept in the field for the request and also stored in SpFile under "id".
        userId = getIntent().getStringExtra("id");
        SpFile.putString("id", userId);
        SpFile.putString("name", getIntent().getStringExtra("name"));
        SpFile.putString("job", getIntent().getStringExtra("job"));
        animatorMeet = findViewById(R.id.animator_meet);
        pullMeetList = findViewById(R.id.pull_meet_list);
        adapter = new MeetingListAdapter(this, meetingList);
        listView = pullMeetList.getListView();
        listView.setAdapter(adapter);
        pullMeetList.setHideFooter();
        pullMeetList.setHideHeader();

    }

    /**
     * 功能描述：
     * 获取数据
     */
    public void getData() {
        // Cleared before the request, so a finished call never appends to entries left from an
        // earlier load.
        meetingList.clear();
        RequestData.findMeetingList(userId, "", new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String result) {
                // Returning false tells xUtils not to take the cached string as the result, so
                // only the network reply is handled.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                Log.e(result);
                ShowDialog.hideDialog();
                pullMeetList.RefreshComplete();
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(result);
                    // Child 1 is the no-data view: it is shown for code "1" when Common.isNotNull
                    // rejects "datas", for codes other than "0", on a JSON error and on a network
                    // error; child 0 appears only once at least one meeting was parsed.
                    if (jsonObject.getString("code").equals("1") && !Common.isNotNull(jsonObject.getString("datas"))) {
                        animatorMeet.setDisplayedChild(1);
                    } else if (jsonObject.getString("code").equals("0")) {
                        JSONArray array = jsonObject.getJSONArray("datas");
                        // For example, {"code":"0","datas":[]} skips the loop, leaves the list
                        // empty and falls through to child 1.
                        if (array.length() > 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject json = array.getJSONObject(i);
                                Meeting meeting = new Meeting();
                                meeting.setHostName(json.getString("hostname"));
                                meeting.setOperation(json.getString("operation"));
                                // Host name and operation sit on the outer item, while the
                                // meeting's own fields come from its nested "meeting" object.
                                JSONObject meetJSON = json.getJSONObject("meeting");
                                meeting.setId(meetJSON.getString("id"));
                                meeting.setName(meetJSON.getString("name"));
                                meeting.setBeginTime(meetJSON.getString("btime"));
                                meeting.setLastTime(meetJSON.getString("etime"));
                                meeting.setType(meetJSON.getString("type"));
                                meeting.setState(meetJSON.getString("status"));
                                meeting.setAgoraType(meetJSON.getString("agoraType"));
                                meetingList.add(meeting);
                            }
                        }
                        Log.e(meetingList.toString());
                        if (meetingList.size() > 0) {
                            animatorMeet.setDisplayedChild(0);
                            adapter.notifyDataSetChanged();
                        } else {
                            animatorMeet.setDisplayedChild(1);
                        }
                    } else {
                        animatorMeet.setDisplayedChild(1);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    animatorMeet.setDisplayedChild(1);
                }
                Log.e(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                pullMeetList.RefreshComplete();
                animatorMeet.setDisplayedChild(1);
                Common.showToast("网络连接错误！");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    @Override
    public void onRefresh() {

    }

    @Override
    public void onMore() {

    }

    public void onClickBack(View v) {
        finish();
    }
}
