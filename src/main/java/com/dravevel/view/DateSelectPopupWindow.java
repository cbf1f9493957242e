/*
 * Builds a full-width bottom popup with a header row (cancel label, title, OK label) and one or
 * three NumberPicker wheels made by the picker helper. The constructor only assembles views and
 * wiring; the caller shows the popup and registers a callback with setOnDateSelectListener, which
 * is read only when OK is tapped. In date mode one shared listener on the year and month wheels
 * keeps the day wheel's upper bound equal to the picked month's length. Both header taps dismiss
 * the popup, and only OK reports values.
 */
package com.dravevel.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.Calendar;

/**
 * Bottom popup with wheel pickers. type "2" picks a year only (month and day are reported as 0);
 * any other type picks year, month and day.
 */
public class DateSelectPopupWindow extends PopupWindow {

    /**
     * May stay null; OK then just dismisses.
     */
    private OnDateSelectListener onDateSelectListener;
    /**
     * monthNP and dayNP stay null in year-only mode, and the OK handler relies on that null to
     * report 0.
     */
    private NumberPicker yearNP, monthNP, dayNP;

    public interface OnDateSelectListener {
        void onDateSelect(int year, int monthOfYear, int dayOfMonth);
    }

    public DateSelectPopupWindow(Activity context, String type, int year) {
        super(context);
        float dp = context.getResources().getDisplayMetrics().density;
        Calendar now = Calendar.getInstance();
        int thisYear = now.get(Calendar.YEAR);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(0xfff5f5f5);
        TextView cancel = button(context, "取消", dp);
        TextView title = button(context, "2".equals(type) ? "选择年份" : "选择日期", dp);
        title.setTextColor(0xff333333);
        TextView ok = button(context, "确定", dp);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(ok);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        // The range runs from the smaller of 2000 and the given year to the larger of this year
        // and the given year, starting on the given year when positive. For year 2010 it starts at
        // 2010 with 2000 as minimum; for year 0 the minimum becomes 0 and the wheel starts on this
        // year.
        yearNP = picker(context, Math.min(2000, year), Math.max(thisYear, year), year > 0 ? year : thisYear);
        wheels.addView(yearNP, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        if (!"2".equals(type)) {
            // Calendar months are 0-based, hence +1; month and day start on today regardless of
            // the year argument.
            monthNP = picker(context, 1, 12, now.get(Calendar.MONTH) + 1);
            // The first bound is the current month's length; fixDays corrects it after a year or
            // month change.
            dayNP = picker(context, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH));
            NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // clear() drops the time fields so the set below means exactly the 1st of the
                    // picked month; e.g. year 2023 and month 2 set (2023, 1, 1) and yield 28.
                    Calendar c = Calendar.getInstance();
                    c.clear();
                    c.set(yearNP.getValue(), monthNP.getValue() - 1, 1);
                    // Lowering the maximum makes NumberPicker pull a larger current day down to
                    // it, e.g. 31 becomes 30 when April is picked.
                    dayNP.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
                }
            };
            yearNP.setOnValueChangedListener(fixDays);
            monthNP.setOnValueChangedListener(fixDays);
            wheels.addView(monthNP, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheels.addView(dayNP, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDateSelectListener != null) {
                    onDateSelectListener.onDateSelect(yearNP.getValue(),
                            monthNP == null ? 0 : monthNP.getValue(), dayNP == null ? 0 : dayNP.getValue());
                }
                // Dismissing after the callback closes the popup whether or not a listener is set.
                dismiss();
            }
        });

        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setAnimationStyle(android.R.style.Animation_InputMethod);
    }

    /**
     * Header label factory: 16sp centered accent text padded 14dp per side, e.g. 28px at density
     * 2; the title's color is overridden afterwards.
     */
    private static TextView button(Activity context, String text, float dp) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        tv.setTextColor(0xff13b7f6);
        tv.setGravity(Gravity.CENTER);
        int p = (int) (14 * dp);
        tv.setPadding(p, p, p, p);
        return tv;
    }

    /**
     * Wrapping is off so scrolling stops at the ends; blocking descendant focus keeps the wheel's
     * inner edit field from taking focus and raising the keyboard.
     */
    private static NumberPicker picker(Activity context, int min, int max, int value) {
        NumberPicker np = new NumberPicker(context);
        np.setMinValue(min);
        np.setMaxValue(max);
        np.setValue(value);
        np.setWrapSelectorWheel(false);
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        return np;
    }

    public void setOnDateSelectListener(OnDateSelectListener onDateSelectListener) {
        this.onDateSelectListener = onDateSelectListener;
    }
}
