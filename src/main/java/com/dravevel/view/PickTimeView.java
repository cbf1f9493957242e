/*
 * Lays out year, month and day NumberPicker wheels, each made by add, which also registers this
 * view as their change listener. One Calendar holds the picked moment; each wheel change rebuilds
 * it from all three wheels, clamps the day to the new month's length and passes its millisecond
 * value to the listener. No value is reported until a wheel first changes.
 */
package com.dravevel.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * Wheel date picker. View type 3 shows year + month; other types show year + month + day.
 * Every change reports the picked time (other fields kept from the previous value).
 */
public class PickTimeView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    public static final int TYPE_PICK_MONTH = 3;

    /**
     * Created once at construction, so that moment's hours, minutes and seconds persist in every
     * reported value.
     */
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker yearNP, monthNP, dayNP;
    private onSelectedChangeListener listener;

    public interface onSelectedChangeListener {
        void onSelected(PickTimeView view, long timeMillis);
    }

    public PickTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int year = calendar.get(Calendar.YEAR);
        // A hundred-year range centered on this year.
        yearNP = add(context, year - 50, year + 50, year);
        monthNP = add(context, 1, 12, calendar.get(Calendar.MONTH) + 1);
        dayNP = add(context, 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        monthNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "月";
            }
        });
        dayNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "日";
            }
        });
        yearNP.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return value + "年";
            }
        });
    }

    /**
     * Equal weight makes the visible wheels share the width evenly.
     */
    private NumberPicker add(Context context, int min, int max, int value) {
        NumberPicker np = new NumberPicker(context);
        np.setMinValue(min);
        np.setMaxValue(max);
        np.setValue(value);
        np.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        np.setOnValueChangedListener(this);
        addView(np, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return np;
    }

    public void setViewType(int type) {
        // Only hides the day wheel; its value still feeds the calendar, so month mode reports a
        // day too.
        dayNP.setVisibility(type == TYPE_PICK_MONTH ? GONE : VISIBLE);
    }

    public void setOnSelectedChangeListener(onSelectedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Read before the calendar changes, since the bound below may drop.
        int day = dayNP.getValue();
        // Setting day 1 before year and month stops a day like 31 from rolling the lenient
        // calendar into the following month when, say, April is chosen.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.YEAR, yearNP.getValue());
        calendar.set(Calendar.MONTH, monthNP.getValue() - 1);
        // E.g. February of a leap year gives 29, so a held 31 is clamped to 29 on the next line.
        int max = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayNP.setMaxValue(max);
        calendar.set(Calendar.DAY_OF_MONTH, Math.min(day, max));
        dayNP.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        if (listener != null) {
            listener.onSelected(this, calendar.getTimeInMillis());
        }
    }
}
