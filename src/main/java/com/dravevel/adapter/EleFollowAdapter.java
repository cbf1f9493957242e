/*
 * Binds EleFollow records into list rows: a number after a fixed "|| " prefix, a speed and a date
 * string, each set as given.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravevel.entity.EleFollow;
import com.dravevel.scenic.mgc.R;

import java.util.List;

public class EleFollowAdapter extends QuickAdapter<EleFollow> {
    public EleFollowAdapter(Context context, int res, List<EleFollow> data) {
        super(context, res, data);
    }

    @Override
    public View getItemView(int position, View convertView, ViewHolder holder) {
        TextView numberTV = holder.getView(R.id.numberTV);
        TextView speedTV = holder.getView(R.id.speedTV);
        TextView dateStrTV = holder.getView(R.id.dateStrTV);

        EleFollow eleFollow = data.get(position);

        // The prefix is literal text placed before the number, so number 12 shows as "|| 12".
        numberTV.setText("|| " + eleFollow.getNumber());
        speedTV.setText(eleFollow.getSpeed());
        dateStrTV.setText(eleFollow.getDateStr());

        return convertView;
    }
}
