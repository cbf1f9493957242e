/*
 * Renders each SignIn of a list into a QuickAdapter row, showing its sign time as hours and
 * minutes and its address.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dravevel.entity.SignIn;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DateUtil;

import java.util.List;

public class SignInAdapter extends QuickAdapter<SignIn> {
	public SignInAdapter(Context context, int res, List<SignIn> data) {
		super(context, res, data);
	}

	@Override
	public View getItemView(final int position, View convertView, QuickAdapter.ViewHolder holder) {
		final SignIn signIn = data.get(position);
		TextView signTimeTV = holder.getView(R.id.siginTimeTV);
		// The stored time string is parsed with the pattern "yyyy-MM-dd HH:mm:ss" and reformatted
		// as "HH:mm". A value with hour 8 and minute 7 shows "08:07".
		signTimeTV.setText(DateUtil.formatDate(DateUtil.parse(signIn.getSignTime(), "yyyy-MM-dd HH:mm:ss"), "HH:mm"));
		TextView signInLocationTV = holder.getView(R.id.signInLocationTV);
		signInLocationTV.setText(signIn.getAddress());
		TextView signInAddressTV = holder.getView(R.id.signInAddressTV);
		signInAddressTV.setText(signIn.getAddress());
		// The last row of the list hides its divider.
		if (position == data.size() - 1) {
			holder.getView(R.id.dividerView).setVisibility(View.GONE);
		}

		return convertView;
	}
}
