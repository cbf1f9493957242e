/*
 * Bottom popup that shows each given option string as a radio button in a CustomRadioGroup,
 * remembers the last text the group reports, and passes that text to the caller's OnPopListener
 * when the confirm view is clicked. onCreatePopupView inflates and stores popupView, which
 * initAnimaView, getClickToDismissView and bindEvent all read from. bindEvent runs at the end of
 * the constructor and wires nothing if popupView is still null at that point. Cancel only
 * dismisses, while confirm reports the choice and then dismisses.
 */
package com.dravevel.view.popwindow;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.RadioButton;

import com.dravevel.scenic.mgc.R;
import com.dravevel.util.LogUtils;
import com.dravevel.view.CustomRadioGroup;

/**
 * 电子券选择规格
 */

public class BottomPopupElectronAnBao extends BasePopupWindow implements View.OnClickListener{
    private View popupView;
    public interface OnPopListener {
        void setType(String  type);
    }

    private OnPopListener listener;
    /**
     * Stays empty until the group reports a selection, so confirming without choosing passes "" to
     * the listener.
     */
    private String type = "";
    private String[] options;
    /**
     * Passed unchanged to the group's setStatus before any buttons are added.
     */
    private String status = "";

    @Override
    public View initAnimaView() {
        return popupView.findViewById(R.id.popup_electron_anima2An);
    }

    public BottomPopupElectronAnBao(Activity context, String status,String[] options,
                                    OnPopListener listener) {
        super(context);
        this.listener = listener;
        this.options = options;
        this.status = status;
        bindEvent();
    }

    /**
     * 加载点击事件
     */
    private void bindEvent() {
        if (popupView != null) {
            final CustomRadioGroup customRadioGroup = (CustomRadioGroup) findViewById(R.id.customRadioGroup);
            customRadioGroup.setStatus(status);

            setSpacing(customRadioGroup, 12, 8);
            // One button per option, added in array order; an empty array leaves the group with no
            // choices.
            for (int i = 0; i < options.length; i++) {
                // Inflated without a parent; it joins the group only through the addView call
                // below.
                RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.radiobutton_addcart, null);
                radioButton.setText(options[i]);
                customRadioGroup.addView(radioButton);
            }
            customRadioGroup.setListener(new CustomRadioGroup.OnclickListener() {
                @Override
                public void OnText(String text) {
                    // Overwritten on every report, so the listener gets only the most recent text.
                    type = text;
                }
            });
            popupView.findViewById(R.id.pop_electron_tv_cancle2An).setOnClickListener(this);
            popupView.findViewById(R.id.pop_electron_tv_queding2An).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_electron_tv_cancle2An:
                LogUtils.e("BottomPop","点击取消");
                dismiss();
                break;
            case R.id.pop_electron_tv_queding2An:
                LogUtils.e("BottomPop","点击确定");
                // The listener must be non-null here; it is called before dismiss, so it receives
                // the choice while the popup is still showing.
                listener.setType(type);
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * 设置动画
     *
     * @return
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
        return popupView.findViewById(R.id.click_electron_to_dismiss2An);
    }

    @Override
    public View onCreatePopupView() {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.pop_bottom_electron_anbao, null);
        return popupView;
    }

    /**
     * Only forwards the two values to the group; bindEvent passes 12 for horizontal and 8 for
     * vertical spacing.
     */
    private void setSpacing(CustomRadioGroup cg, int widthdp, int heightdp) {
        cg.setHorizontalSpacing(widthdp);
        cg.setVerticalSpacing(heightdp);

    }
}
