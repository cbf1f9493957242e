// Stand-in for the AndroidPicker library's DatePicker: year/month(/day) wheels limited to a date
// range; confirm returns the date as strings, month and day zero-padded ("2018", "05", "09"). A range whose
// start lies after its end offers nothing to pick.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

public class DatePicker extends WheelPicker {
    public static final int YEAR_MONTH_DAY = 0;
    public static final int YEAR_MONTH = 1;

    public interface OnDatePickListener {
    }

    public interface OnYearMonthDayPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnYearMonthPickListener extends OnDatePickListener {
        void onDatePicked(String year, String month);
    }

    private final int mode;
    private int[] start, end, selected;
    private NumberPicker yearWheel, monthWheel, dayWheel;
    private OnDatePickListener listener;

    public DatePicker(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
    }

    public void setRangeStart(int year, int month, int day) {
        start = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        end = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        selected = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month) {
        selected = new int[]{year, month, 1};
    }

    public void setOnDatePickListener(OnDatePickListener listener) {
        this.listener = listener;
    }

    private static int key(int[] d) {
        return d[0] * 10000 + d[1] * 100 + d[2];
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        if (key(start) > key(end)) {
            return; // an empty range: no wheels, nothing to pick
        }
        // The preselected date is clamped into the range (the day only matters in day mode).
        int[] lo = mode == YEAR_MONTH ? new int[]{start[0], start[1], 0} : start;
        int[] hi = mode == YEAR_MONTH ? new int[]{end[0], end[1], 99} : end;
        if (key(selected) < key(lo)) selected = start.clone();
        if (key(selected) > key(hi)) selected = end.clone();
        yearWheel = newWheel(row);
        monthWheel = newWheel(row);
        if (mode != YEAR_MONTH) dayWheel = newWheel(row);
        setRange(yearWheel, start[0], end[0], null, false);
        yearWheel.setValue(selected[0]);
        NumberPicker.OnValueChangeListener refresh = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshMonthsAndDays();
            }
        };
        yearWheel.setOnValueChangedListener(refresh);
        monthWheel.setOnValueChangedListener(refresh);
        refreshMonthsAndDays();
    }

    private void refreshMonthsAndDays() {
        int year = yearWheel.getValue();
        int minMonth = year == start[0] ? start[1] : 1;
        int maxMonth = year == end[0] ? end[1] : 12;
        int month = clamp(monthWheel.getMaxValue() == 0 ? selected[1] : monthWheel.getValue(), minMonth, maxMonth);
        setRange(monthWheel, minMonth, maxMonth, padded(minMonth, maxMonth), !cycleDisable);
        monthWheel.setValue(month);
        if (dayWheel == null) return;
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        int minDay = year == start[0] && month == start[1] ? start[2] : 1;
        int maxDay = year == end[0] && month == end[1] ? end[2] : c.getActualMaximum(Calendar.DAY_OF_MONTH);
        int day = clamp(dayWheel.getMaxValue() == 0 ? selected[2] : dayWheel.getValue(), minDay, maxDay);
        setRange(dayWheel, minDay, maxDay, padded(minDay, maxDay), !cycleDisable);
        dayWheel.setValue(day);
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }

    @Override
    protected void onSubmit() {
        if (yearWheel == null) {
            return;
        }
        String year = String.valueOf(yearWheel.getValue());
        String month = fillZero(monthWheel.getValue());
        if (listener instanceof OnYearMonthDayPickListener) {
            ((OnYearMonthDayPickListener) listener).onDatePicked(year, month, fillZero(dayWheel.getValue()));
        } else if (listener instanceof OnYearMonthPickListener) {
            ((OnYearMonthPickListener) listener).onDatePicked(year, month);
        }
    }
}
