/*
 * Binds a list of Meeting objects to rows from item_meeting_list, showing name, host and begin–end
 * time, and makes a tap on a row open ShowDialog's entry dialog for that meeting. The list is held
 * by reference, and the context must be an Activity because the click handler casts it.
 */
package com.android.daqsoft.videocall.report.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.daqsoft.videocall.R;
import com.android.daqsoft.videocall.report.common.ShowDialog;
import com.android.daqsoft.videocall.report.entity.Meeting;

import java.util.List;

/**
 * Rows of the user's meetings (name, host, time); tapping a row offers to join it.
 */
public class MeetingListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Meeting> list;

    public MeetingListAdapter(Context context, List<Meeting> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing.
        return list == null ? 0 : list.size();
    }

    @Override
    public Meeting getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a fresh row is inflated; a recycled one is reused. attachToRoot is false because
        // the ListView adds the row itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_meeting_list, parent, false);
        }
        final Meeting meeting = list.get(position);
        ((TextView) convertView.findViewById(R.id.tv_meeting_name)).setText(meeting.getName());
        ((TextView) convertView.findViewById(R.id.tv_meeting_host)).setText("主持人：" + meeting.getHostName());
        ((TextView) convertView.findViewById(R.id.tv_meeting_time)).setText(meeting.getBeginTime() + " ~ " + meeting.getLastTime());
        // The listener is set on every bind, so a recycled row joins the meeting now at its
        // position, not the one it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ShowDialog().EnterMeetingDialog((Activity) context, meeting);
            }
        });
        return convertView;
    }
}
