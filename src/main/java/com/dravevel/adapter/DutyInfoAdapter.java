/*
 * Fills one duty row per entry of a DutyInfo list, using QuickAdapter's cached view lookups for
 * the name, post, time and phone views.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dravevel.entity.DutyInfo;
import com.dravevel.scenic.mgc.R;

import java.util.List;

/** The chosen day's duty entries: name, department/duty, time and phone. */
public class DutyInfoAdapter extends QuickAdapter<DutyInfo> {

    public DutyInfoAdapter(Context context, List<DutyInfo> data) {
        super(context, R.layout.item_duty_info, data);
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        DutyInfo info = data.get(position);
        TextView name = holder.getView(R.id.item_duty_info_name);
        TextView post = holder.getView(R.id.item_duty_info_post);
        TextView time = holder.getView(R.id.item_duty_info_time);
        TextView phone = holder.getView(R.id.item_duty_info_phone);
        name.setText(info.getName());
        // Null parts become empty strings so the joined text never shows "null".
        String dept = info.getDepartment() == null ? "" : info.getDepartment();
        String duty = info.getDuty() == null ? "" : info.getDuty();
        // The separator appears only when both parts are non-empty: department "Traffic" with duty
        // "Patrol" gives "Traffic · Patrol", a null department with "Patrol" gives "Patrol", and
        // both empty give "".
        post.setText(TextUtils.isEmpty(dept) || TextUtils.isEmpty(duty) ? dept + duty : dept + " · " + duty);
        time.setText(info.getDutyTime());
        phone.setText(info.getPhone());
        return convertView;
    }
}
