/*
 * Binds chat entries to four row layouts in one multi-type list: types 1 and 2 are voice rows
 * (commented as the commander and the user), and types 3 and 4 are video rows. The constructor
 * maps each type number to its layout, and the base adapter then calls convert for each visible
 * row. Voice rows get a bubble width computed from the voice length and converted by dp2px. Video
 * rows get a thumbnail and a play click that opens the row's own video.
 */
package com.dravevel.activity.police.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dravevel.activity.police.bean.ChatEntity;
import com.dravevel.common.CommonUtils;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.EmptyUtils;
import com.dravevel.util.ImgUtils;
import com.dravevel.util.LogUtils;

import java.util.List;

public class MultipleItemChatAdapter extends BaseMultiItemQuickAdapter<ChatEntity, BaseViewHolder> {

    /**
     * Each entity's item type must be one of these four numbers, because the base adapter picks
     * the row layout by that number.
     */
    public MultipleItemChatAdapter(List<ChatEntity> data) {
        super(data);
        addItemType(1, R.layout.item_chat_master);
        addItemType(4, R.layout.item_chat_master_video);
        addItemType(2, R.layout.item_chat_me);
        addItemType(3, R.layout.item_chat_me_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, final ChatEntity item) {
        switch (helper.getItemViewType()) {
            case 1:  //指挥长
                helper.setText(R.id.tv_time, item.getTime());
                // The label is set before the emptiness check, so a row with an empty length still
                // shows the seconds mark on its own.
                helper.setText(R.id.tv_time_voice, item.getVoicelong() + "″");
                if (EmptyUtils.isNotEmpty(item.getVoicelong())) {
                    LinearLayout ll_voice = helper.getView(R.id.ll_voice);
                    LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) ll_voice.getLayoutParams(); //取控件当前的布局参数
                    // The 2 is kept when the length does not parse as an integer. That gives 10 *
                    // 2 + 50 = 70 dp.
                    int widthDp = 2;
                    try {
                        widthDp = Integer.parseInt(item.getVoicelong());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Width grows by 10 dp per second from a 50 dp base. For example, 5 seconds
                    // gives 100 dp, 15 seconds gives exactly 200 dp, and 16 seconds gives 210 dp.
                    widthDp = 10 * widthDp + 50;
                    // Anything over 200 dp, such as the 210 dp of a 16-second clip, is clamped to
                    // 200 dp so long clips don't stretch across the row.
                    if (widthDp > 200) {
                        linearParams.width = dp2px(200);// 控件的宽强制设成200
                        LogUtils.e("布局宽度-->" + linearParams.width);
                        ll_voice.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                    } else {
                        linearParams.width = dp2px(widthDp);// 控件的宽按语音时长设置
                        LogUtils.e("布局宽度-->" + linearParams.width);
                        ll_voice.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                    }
                }
                break;
            case 2:  //我
                helper.setText(R.id.tv_time, item.getTime());
                helper.setText(R.id.tv_time_voice, item.getVoicelong() + "″");
                if (EmptyUtils.isNotEmpty(item.getVoicelong())) {
                    LinearLayout ll_me_voice = helper.getView(R.id.ll_me_voice);
                    LinearLayout.LayoutParams linearParamsme = (LinearLayout.LayoutParams) ll_me_voice.getLayoutParams(); //取控件当前的布局参数
                    // Same width rule as the type-1 branch, applied to the ll_me_voice bubble of
                    // the item_chat_me layout.
                    int widthDp = 2;
                    try {
                        widthDp = Integer.parseInt(item.getVoicelong());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    widthDp = 10 * widthDp + 50;
                    if (widthDp > 200) {
                        linearParamsme.width = dp2px(200);// 控件的宽强制设成200
                        LogUtils.e("布局宽度-->" + linearParamsme.width);
                        ll_me_voice.setLayoutParams(linearParamsme); //使设置好的布局参数应用到控件
                    } else {
                        linearParamsme.width = dp2px(widthDp);// 控件的宽按语音时长设置
                        LogUtils.e("布局宽度-->" + linearParamsme.width);
                        ll_me_voice.setLayoutParams(linearParamsme); //使设置好的布局参数应用到控件
                    }
                }
                break;
            // The thumbnail comes from the entity's image path, with the error drawable passed
            // alongside it. The click listener captures this row's item, so each row plays its own
            // video.
            case 3:
                helper.setText(R.id.tv_time, item.getTime());
                ImgUtils.showImageView(mContext, R.drawable.mis_default_error, item.getImgPath(), helper.getView(R.id.img_show));
                helper.setOnClickListener(R.id.img_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // mContext is cast to Activity here, so the adapter must be attached
                        // inside an Activity for the click to work.
                        CommonUtils.goToVideoPlayer(((Activity) mContext), item.getVideo(), false, "视频播放");
                    }
                });
                break;
            // Handled exactly like type 3; only the inflated layout differs.
            case 4:
                helper.setText(R.id.tv_time, item.getTime());
                ImgUtils.showImageView(mContext, R.drawable.mis_default_error, item.getImgPath(), helper.getView(R.id.img_show));
                helper.setOnClickListener(R.id.img_play, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.goToVideoPlayer(((Activity) mContext), item.getVideo(), false, "视频播放");
                    }
                });
                break;
        }
    }

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel. At density 3, 70 dp gives 210.5
     * and becomes 210. At density 1.5, 75 dp gives 112.5 + 0.5 and becomes 113.
     */
    public int dp2px(float dpValue) {
        final float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
