/*
 * Binds SignMember entries into QuickAdapter rows, each showing a checked or unchecked box from
 * isChecked, a circular head image, the name and an optional duty tag. Each view's visibility or
 * image is set in both branches of its condition, so a reused row keeps no state from an earlier
 * item.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravevel.entity.SignMember;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ImgUtils;

import java.util.List;

public class SignInMemberAdapter extends QuickAdapter<SignMember> {
	public SignInMemberAdapter(Context context, int res, List<SignMember> data) {
		super(context, res, data);
	}

	@Override
	public View getItemView(final int position, View convertView, QuickAdapter.ViewHolder holder) {
		ImageView checkIV = holder.getView(R.id.checkIV);

		ImageView headIV = holder.getView(R.id.headIV);
		TextView nameTV = holder.getView(R.id.nameTV);
		TextView tagTV = holder.getView(R.id.tagTV);
		View dividerView = holder.getView(R.id.dividerView);
		SignMember signMember = data.get(position);
		if (signMember.isChecked()) {
			checkIV.setImageResource(R.mipmap.reported_forms_icon_check_selected);
		} else {
			checkIV.setImageResource(R.mipmap.reported_forms_icon_check);
		}

		// Loads the head image as a circle through ImgUtils, passing R.drawable.mis_default_error
		// alongside the image path.
		ImgUtils.showImageViewToCircle(context, R.drawable.mis_default_error, signMember.getHeadImg(), headIV);
		nameTV.setText(signMember.getName());
		// A null or empty duty hides the tag with GONE instead of showing an empty label.
		if (!TextUtils.isEmpty(signMember.getDuty())) {
			tagTV.setVisibility(View.VISIBLE);
			tagTV.setText(signMember.getDuty());
		} else {
			tagTV.setVisibility(View.GONE);
		}

		// Only the final row hides its divider. The other rows set it visible again, since a
		// recycled view may have been the last row before.
		if (position == data.size() - 1) {
			dividerView.setVisibility(View.GONE);
		} else {
			dividerView.setVisibility(View.VISIBLE);
		}

		return convertView;
	}
}
