/*
 * Shows sign-in summaries: a head image loaded by Picasso, the name with the sign-in date, the
 * time as HH:mm, a count and an address. signTime is expected in the form yyyy-MM-dd HH:mm:ss. The
 * date and the time come from that one string in two ways, by splitting on a space and by parsing
 * it through DateUtil.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravevel.entity.LeaderSignInCount;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DateUtil;
import com.squareup.picasso.Picasso;

import java.util.List;

public class LeaderSigninListAdapter extends QuickAdapter<LeaderSignInCount> {

    public LeaderSigninListAdapter(Context context, int res, List<LeaderSignInCount> data) {
        super(context, res, data);
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        LeaderSignInCount leaderSignInCount = data.get(position);
        ImageView imageView = holder.getView(R.id.signinHeadIV);
        // Picasso loads the head image asynchronously into the reused ImageView; with none, the default head.
        if (!TextUtils.isEmpty(leaderSignInCount.getHeadImg())) {
            Picasso.get().load(leaderSignInCount.getHeadImg()).into(imageView);
        } else {
            Picasso.get().load(R.mipmap.user_signin_list_image_head_default_80).into(imageView);
        }

        // 姓名，签到时间
        TextView signInNameTV = holder.getView(R.id.signInNameTV);

        // 时间格式yyyy-MM-dd HH:mm:ss
        String timeStr = leaderSignInCount.getSignTime();

        // year-month-day hh:mm:ss
        String[] split = timeStr.split(" ");
        // A value of the form "yyyy-MM-dd HH:mm:ss" splits into the date and the time, and the
        // date goes in brackets after the name. A string without a space shows the name alone.
        if (split.length > 1) {
            signInNameTV.setText(leaderSignInCount.getPersonName() + "(" + split[0] + ")");
        } else {
            signInNameTV.setText(leaderSignInCount.getPersonName());
        }

        // 签到时间
        TextView signInTimeTV = holder.getView(R.id.signInTimeTV);
        // Parses the full string and formats only hours and minutes, so a time part of 08:05:30
        // shows as 08:05.
        String timeF = DateUtil.formatDate(DateUtil.parse(timeStr, "yyyy-MM-dd HH:mm:ss"), "HH:mm");
        signInTimeTV.setText(timeF);

        // 签到数量
        TextView signInCountTV = holder.getView(R.id.signInCountTV);
        signInCountTV.setText(leaderSignInCount.getNum());

        TextView signInAddressTV = holder.getView(R.id.signInAddressTV);
        signInAddressTV.setText(leaderSignInCount.getAddress());

        return convertView;
    }
}
