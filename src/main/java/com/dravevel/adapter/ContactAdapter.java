/*
 * Shows contacts grouped by the first character of their pinyin name, with a letter header only on
 * the first contact of each group, plus a round head image, the name with the duty, and the phone
 * number. The constructor scans the list once and records the index where each run of a new first
 * letter begins. data must therefore already be ordered by pinyin, and the scan is not redone if
 * the list changes later. Tapping a row asks for confirmation in a dialog before placing the call.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravevel.entity.Contact;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.DialogUtil;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class ContactAdapter extends QuickAdapter<Contact> {

    /**
     * Ascending indices at which a new first letter begins.
     */
    private List<Integer> showLetterList = new ArrayList<>();
    /**
     * The previous contact's first letter, used only during the constructor's scan.
     */
    private char preChar;

    public ContactAdapter(Context context, int res, List<Contact> data) {
        super(context, res, data);

        for (int i = 0; i < data.size(); i++) {
            Contact contact = data.get(i);
            // charAt(0) requires every contact's pinyin name to be non-empty.
            char firstLetter = contact.getNamePinyin().charAt(0);

            // Example: pinyin names starting A, A, B, C, C give showLetterList [0, 2, 3].
            if (preChar != firstLetter) {
                preChar = firstLetter;
                showLetterList.add(i);
            }
        }
    }

    @Override
    public View getItemView(final int position, View convertView, ViewHolder holder) {

        Contact contact = data.get(position);

        TextView letterTV = holder.getView(R.id.letterTV);
        char firstChar = contact.getNamePinyin().charAt(0);
        letterTV.setText("" + firstChar);
        // Each group start before the position sets GONE, and a match sets VISIBLE and stops the
        // loop, so only indices in showLetterList show the header. Visibility is set on every bind
        // because the row view is recycled.
        for (Integer groupStart : showLetterList) {
            if (position == groupStart) {
                letterTV.setVisibility(View.VISIBLE);
                break;
            } else {
                letterTV.setVisibility(View.GONE);
            }
        }

        ImageView headIV = holder.getView(R.id.headIV);
        ImgUtils.showImageViewToCircle(context, R.mipmap.icon_manimage, contact.getHeadImg(), headIV);

        TextView nameTV = holder.getView(R.id.nameTV);
        nameTV.setText(contact.getName() + "(" + contact.getDuty() + ")");

        TextView numberTV = holder.getView(R.id.numberTV);
        numberTV.setText("" + contact.getPhone());

        LinearLayout contactItemLL = holder.getView(R.id.contact_item_ll);

        contactItemLL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The phone is read at click time through the captured position, and no dialog
                // opens when it is empty.
                if (!EmptyUtils.isEmpty(data.get(position).getPhone())) {
                    // 点击拨打电话
                    DialogUtil.showDialog(context, "", "你要拨打电话" + data.get(position).getPhone() + "吗？", new DialogUtil.CallBack() {
                        @Override
                        public void dialogCallBack(boolean isOk) {
                            if (isOk) {
                                // 调用拨打电话的接口
                                Utils.justCall(data.get(position).getPhone());
                            }
                        }
                    });
                }
            }
        });

        return convertView;
    }
}
