// Stand-in for the AndroidPicker library's TimePicker (24-hour mode): hour and minute wheels within
// a range; confirm returns zero-padded strings ("08", "05").
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public class TimePicker extends WheelPicker {
    public interface OnTimePickListener {
        void onTimePicked(String hour, String minute);
    }

    private int startHour, startMinute, endHour, endMinute, selectedHour, selectedMinute;
    private NumberPicker hourWheel, minuteWheel;
    private OnTimePickListener listener;

    /**
     * The mode argument is ignored and the wheels always count hours from the set range, whereas
     * the library's TimePicker uses this mode to choose between a 24-hour and a 12-hour wheel.
     */
    public TimePicker(Activity activity, int mode) {
        super(activity);
    }

    public void setRangeStart(int hour, int minute) {
        startHour = hour;
        startMinute = minute;
    }

    public void setRangeEnd(int hour, int minute) {
        endHour = hour;
        endMinute = minute;
    }

    public void setSelectedItem(int hour, int minute) {
        selectedHour = hour;
        selectedMinute = minute;
    }

    public void setOnTimePickListener(OnTimePickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void makeWheels(LinearLayout row) {
        hourWheel = newWheel(row);
        minuteWheel = newWheel(row);
        setRange(hourWheel, startHour, endHour, padded(startHour, endHour), !cycleDisable);
        hourWheel.setValue(Math.max(startHour, Math.min(endHour, selectedHour)));
        hourWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                refreshMinutes(minuteWheel.getValue());
            }
        });
        refreshMinutes(selectedMinute);
    }

    private void refreshMinutes(int want) {
        int hour = hourWheel.getValue();
        int min = hour == startHour ? startMinute : 0;
        int max = hour == endHour ? endMinute : 59;
        setRange(minuteWheel, min, max, padded(min, max), !cycleDisable);
        minuteWheel.setValue(Math.max(min, Math.min(max, want)));
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onTimePicked(fillZero(hourWheel.getValue()), fillZero(minuteWheel.getValue()));
        }
    }
}
