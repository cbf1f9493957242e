/*
 * Lists sign-in days in reverse list order. Each row shows the day of the month, a two-digit month
 * label and a nested ListView that uses SignInAdapter for that day's SignIn entries. The
 * constructor only passes its arguments on and logs the size of each day's list.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevel.entity.SignIn;
import com.dravevel.entity.SignInDay;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.LogUtils;
import com.dravevel.util.Utils;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SignInListAdapter extends QuickAdapter<SignInDay> {
	private String month = "";
	private String day = "";

	public SignInListAdapter(Context context, int res, List<SignInDay> data) {
		super(context, res, data);

		for (SignInDay signInDay : data) {
			LogUtils.i("size==" + signInDay.getSignIns().size());
		}
	}

	@Override
	public View getItemView(final int position, View convertView, QuickAdapter.ViewHolder holder) {
		// Rows are read from the end of the list: with 3 days, position 0 shows data[2] and
		// position 2 shows data[0].
		SignInDay signInDay = data.get(data.size() - (position + 1));
		Date date = signInDay.getSignDate();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		TextView signInDayTV = holder.getView(R.id.signInDayTV);
		if (calendar.get(Calendar.DAY_OF_MONTH) < 10) {
			day = "0" + calendar.get(Calendar.DAY_OF_MONTH);
		} else {
			day = calendar.get(Calendar.DAY_OF_MONTH) + "";
		}
		signInDayTV.setText(calendar.get(Calendar.DAY_OF_MONTH) + "");

		TextView signInMonthTV = holder.getView(R.id.signInMonthTV);
		// Calendar.MONTH is zero-based, so one is added before padding. Month index 2 becomes
		// "03月".
		if (calendar.get(Calendar.MONTH) + 1 < 10) {
			month = "0" + (calendar.get(Calendar.MONTH) + 1) + "月";
		} else {
			month = (calendar.get(Calendar.MONTH) + 1) + "月";
		}
		signInMonthTV.setText(month);
		ListView signInLV = holder.getView(R.id.signInTimesLV);
		List<SignIn> signIns = signInDay.getSignIns();
		ViewGroup.LayoutParams params = signInLV.getLayoutParams();
		// The nested ListView is sized to 95dp per entry, converted to pixels, so its height grows
		// with the number of entries; 2 entries give 190dp.
		params.height = signIns.size()*(Utils.dip2px(context, 95.0F));
		signInLV.setLayoutParams(params);

		// A new SignInAdapter is built for the nested list on every bind.
		SignInAdapter adapter = new SignInAdapter(context, R.layout.signin_item, signIns);
		signInLV.setAdapter(adapter);
		return convertView;
	}
}
