/*
 * Lists departments, each row showing the department name above a nested ListView of its members.
 * Every bind sizes the inner list to hold all its members and gives it a new MemberAdapter, which
 * draws the member rows.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevel.entity.DepMemberList;
import com.dravevel.entity.Member;
import com.dravevel.scenic.mgc.R;

import java.util.List;

public class DepartmentMemberAdapter extends QuickAdapter<DepMemberList> {

    public DepartmentMemberAdapter(Context context, int res, List<DepMemberList> data) {
        super(context, res, data);
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {

        DepMemberList depMemberList = data.get(position);

        TextView depNameTV = holder.getView(R.id.depNameTV);
        depNameTV.setText(depMemberList.getDepMame());

        List<Member> members = depMemberList.getMembers();

        ListView memberLV = holder.getView(R.id.memberLV);
        ViewGroup.LayoutParams params = memberLV.getLayoutParams();
        // A fixed 145 per member, in pixels as LayoutParams heights are. For example, 3 members
        // give 435, and an empty member list gives 0.
        params.height = members.size() * 145;

        memberLV.setLayoutParams(params);

        // A new adapter is created on every bind, so a recycled row never keeps another
        // department's members.
        MemberAdapter adapter = new MemberAdapter(context, R.layout.department_member_item, members);
        memberLV.setAdapter(adapter);

        return convertView;
    }

}
