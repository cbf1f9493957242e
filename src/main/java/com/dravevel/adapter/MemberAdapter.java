/*
 * Binds Member records into rows with a head image, the name and the duty, and opens DutyActivity
 * for that member when the row is tapped. The click handler casts the context to
 * EmployeeDutyActivity, so the adapter must be created with that activity as its context. The
 * handler also reads that activity's selected date to pass the month along.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravevel.activity.DutyActivity;
import com.dravevel.activity.EmployeeDutyActivity;
import com.dravevel.entity.Member;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MemberAdapter extends QuickAdapter<Member> {
    public MemberAdapter(Context context, int res, List<Member> data) {
        super(context, res, data);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {
        ImageView headIV = holder.getView(R.id.headIV);
        TextView nameTV = holder.getView(R.id.nameTV);
        TextView positionTV = holder.getView(R.id.positionTV);

        Member member = data.get(position);

        String headImg = member.getHeadImg();
        if (!TextUtils.isEmpty(headImg)) {
            // Picasso loads the URL asynchronously. With no URL, the default head is set directly.
            Picasso.get().load(headImg).into(headIV);
        } else {
            headIV.setImageResource(R.mipmap.user_signin_list_image_head_default_120);
        }

        // Concatenating with "" turns any value into text before setText.
        nameTV.setText("" + member.getName());
        positionTV.setText("" + member.getDuty());

        // The listener is set on the whole row at every bind, replacing the earlier one on a
        // recycled view, and captures this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EmployeeDutyActivity employeeDutyActivity = (EmployeeDutyActivity) context;
                Intent intent = new Intent(employeeDutyActivity, DutyActivity.class);
                intent.putExtra("name",data.get(position).getName());
                intent.putExtra("personId", data.get(position).getId());
                intent.putExtra("phone", data.get(position).getPhone());
                // Only the year and month of the activity's selected date are passed, in yyyy-MM
                // form.
                intent.putExtra("dutyDate", DateUtil.formatDate(employeeDutyActivity.getSelectedDate(),"yyyy-MM"));
                // type is always 1 when DutyActivity is opened from this adapter.
                intent.putExtra("type",1);
                employeeDutyActivity.startActivity(intent);
            }
        });

        return convertView;
    }
}
