/*
 * Centered popup that shows a phone number with a cancel view and one action view whose label and
 * behaviour both depend on the type string. "phone" labels the action for calling and dials
 * through PhoneUtils.dial, and any other value labels it for sending and calls PhoneUtils.sendSms
 * with an empty body. onCreatePopupView inflates popupView, which must already exist when
 * initMyView runs from the constructor, or no texts or listeners are set. Cancel dismisses, while
 * the action leaves the popup open.
 */
package com.dravevel.view.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.dravevel.scenic.mgc.R;
import com.dravevel.util.PhoneUtils;

public class DialogCentre extends BasePopupWindow implements View.OnClickListener {
    private View popupView;
    /**
     * Both are fixed at construction; mDialogType is compared with "phone" in initMyView and again
     * in onClick, so the label and the action always agree.
     */
    private String mStrPhone, mDialogType;

    private TextView mTvPhone;
    private TextView mTvCall;

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_animaper_centre);
    }

    /**
     * type must be non-null. "phone" dials the number; any other value sends an SMS instead.
     */
    public DialogCentre(Activity context, String phone, String type) {
        super(context);
        mStrPhone = phone;
        mDialogType = type;
        initMyView();
    }

    /**
     * 加载点击事件
     */
    private void initMyView() {
        if (popupView != null) {
            popupView.findViewById(R.id.dialog_centre_tv_cancle).setOnClickListener(this);
            popupView.findViewById(R.id.dialog_centre_tv_call).setOnClickListener(this);

            mTvPhone = popupView.findViewById(R.id.dialog_centre_tv_phone);
            mTvCall = popupView.findViewById(R.id.dialog_centre_tv_call);

            mTvPhone.setText(mStrPhone);
            // Exact, case-sensitive match, so for example "Phone" takes the SMS branch and shows
            // "发送".
            if (mDialogType.equals("phone")) {
                mTvCall.setText("呼叫");
            } else {
                mTvCall.setText("发送");
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_centre_tv_call:
                if (mDialogType.equals("phone")) {
                    PhoneUtils.dial(mStrPhone);
                } else {
                    // The message body is the empty string, and the number is the one given to the
                    // constructor.
                    PhoneUtils.sendSms(mStrPhone, "");
                }
                // No dismiss here, so the popup stays visible after dialing or sending.
                break;
            case R.id.dialog_centre_tv_cancle:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 设置动画
     *
     * @return 动画
     */
    @Override
    protected Animation initShowAnimation() {
        return getTranslateAnimation(500, 0, 300);
    }

    /**
     * 设置点击事件
     *
     * @return 点击
     */
    @Override
    public View getClickToDismissView() {
        return popupView.findViewById(R.id.click_to_dismissper_centre);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_centre, null);
        return popupView;
    }
}
