/*
 * Shows one tab of complaints taken from the fragment arguments, filtered by the tab number, in a
 * ListView, or a reminder text when nothing matches. Tapping a row opens the detail screen for
 * that complaint. If the complaint is still unread, the tap also posts a read-status update, and
 * its reply makes the host activity refresh that complaint.
 */
package com.dravevel.fragment;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.ComplainActivity;
import com.dravevel.activity.ComplainDetailActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.adapter.ComplainAdapter;
import com.dravevel.entity.Complain;
import com.dravevel.net.SuiNingAsynRequest;
import com.dravevel.net_module.NetCallback;
import com.dravevel.net_module.NetModel;
import com.dravevel.scenic.mgc.R;

import java.util.ArrayList;
import java.util.List;

public class ComplainListFragment extends BaseV4Fragment implements ComplainAdapter.OnDetailClicked {
    @BindView(R.id.complainLV)
    ListView complainLV;
    @BindView(R.id.remindTV)
    TextView remindTV;
    List<Complain> complains = new ArrayList<>();
    List<Complain> data;

    @Override
    public View getView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.complan_list_fragment_layout, null);
    }

    @Override
    public void initView(View view) {
        // For tabs 0 to 2 the arguments must hold a "complains" list; without it addAll or size()
        // below throws.
        complains = getArguments().getParcelableArrayList("complains");
        data = new ArrayList<>();
        // Tab 0 keeps every complaint, tab 1 those with isHandle 0 and tab 2 those with isHandle
        // 1; any other tab number leaves data empty, so only the reminder shows. E.g. isHandle
        // values 0, 1, 0 give tab 1 two rows and tab 2 one.
        int page = getArguments().getInt("page");
        if (page == 0) {
            data.addAll(complains);
        } else if (page == 1) {
            for (int i = 0; i < complains.size(); i++) {
                Complain complain = complains.get(i);
                if (complain.getIsHandle() == 0) {
                    data.add(complain);
                }
            }
        } else if (page == 2) {
            for (int i = 0; i < complains.size(); i++) {
                Complain complain = complains.get(i);
                if (complain.getIsHandle() == 1) {
                    data.add(complain);
                }
            }
        }
        if (data != null && data.size() > 0) {
            complainLV.setVisibility(View.VISIBLE);
            remindTV.setVisibility(View.GONE);
            // The adapter is given data, the filtered list, so the row positions reported to
            // onClick index data, not complains.
            ComplainAdapter adapter = new ComplainAdapter(getActivity(), R.layout.msg_item, data);
            adapter.setOnDetailClicked(this);
            complainLV.setAdapter(adapter);
        } else {
            complainLV.setVisibility(View.GONE);
            remindTV.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(int position) {
        final Complain complain = data.get(position);
        // Only unread complaints trigger the update; the detail screen opens right away below
        // without waiting for the reply.
        if (complain.getRead() == 0) {
            NetModel.getInstance().ascyRequestData(new SuiNingAsynRequest("https://complaints.example/api/rest/appcommon/updateReadStatus", "POST", new NetCallback() {
                @Override
                public void onResponse(JSONObject data) {
                    // refreshData is posted to the UI thread. The host activity must be a
                    // ComplainActivity or the cast throws; a closed one gets nothing.
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ((ComplainActivity) activity).refreshData(complain.getId());
                        }
                    });
                }
            }, getActivity()) {
                @Override
                public ContentValues getRequestValues() {
                    // The body names the complaint by its id as text, plus the logged-in user's
                    // vcode and personId and the fixed type jq_complaints.
                    values.put("id", complain.getId() + "");
                    values.put("vcode", SmartApplication.getInstance().getUser_2().getVcode());
                    values.put("type", "jq_complaints");
                    values.put("personId", SmartApplication.getInstance().getUser_2().getPersonId());
                    return values;
                }
            });
        }
        Intent intent = new Intent(getActivity(), ComplainDetailActivity.class);
        Bundle bundle = new Bundle();
        // The complaint travels as a Parcelable inside a nested Bundle under the extra "bundle",
        // so the detail activity must read it from there.
        bundle.putParcelable("complain", complain);
        Log.d("complain", "onClick: " + complain.toString());
        intent.putExtra("bundle", bundle);
        startActivity(intent);
    }
}
