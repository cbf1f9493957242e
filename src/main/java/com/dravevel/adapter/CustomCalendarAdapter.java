/*
 * Renders a grid of DutyDay cells in a RecyclerView: the day number, the last two characters of
 * the lunar date from ChinaDate, and a marker for duty days. Each bind first resets the cell's
 * colours, then applies overrides in a fixed order: today's highlight, red for the first and last
 * column, light grey for dates outside selectedMonth, and the selection colours. Because of that
 * order, later rules win over earlier ones. Clicks go through one shared listener, which reads the
 * position stored in the cell's tag and passes it to OnItemClickListener.
 */
package com.dravevel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dravevel.entity.DutyDay;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.ChinaDate;
import com.dravevel.util.DateUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomCalendarAdapter extends RecyclerView.Adapter<CustomCalendarAdapter.DayViewHolder> implements View.OnClickListener {

    private Context context;

    private List<DutyDay> dutyDays;

    private int layout;

    /**
     * Any date inside the month on display. Binding moves a Calendar to day 1 and to the last day,
     * so only its year and month set the bounds.
     */
    private Date selectedMonth;

    private OnItemClickListener onItemClickListener;

    public CustomCalendarAdapter(Context context, List<DutyDay> dutyDays, int layout, Date selectedMonth) {
        this.context = context;
        this.dutyDays = dutyDays;
        this.layout = layout;
        this.selectedMonth = selectedMonth;
    }

    @Override
    public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent the root's layout attributes are not applied, so the layout manager
        // supplies default layout params for the cell.
        View view = View.inflate(context, layout, null);
        view.setOnClickListener(this);
        return new DayViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DayViewHolder holder, int position) {
        DutyDay dutyDay = dutyDays.get(position);
        Date date = dutyDay.getDate();

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // Calendar.DATE is the day of the month, from 1 to 31.
        holder.dateTV.setText("" + calendar.get(Calendar.DATE));

        if (dutyDay.isOnDuty()) {
            // INVISIBLE rather than GONE keeps the marker's space, so the cells line up.
            holder.onDutyTV.setVisibility(View.VISIBLE);
        } else {
            holder.onDutyTV.setVisibility(View.INVISIBLE);
        }

        // 获取农历时间
        String lunarStr = ChinaDate.oneDay(date);
        // 截取 (公历时间+农历时间) 最后的2个字符 (比如 4月25 廿六)
        holder.chineseDateTV.setText(lunarStr.substring(lunarStr.length() - 2));

        // 如果是当前时间
        if (DateUtil.isSameDay(new Date(), date)) {
            // Today's colours are set first, so the weekend, out-of-month and selection rules
            // below can still override them.
            holder.chineseDateTV.setTextColor(Color.WHITE);
            holder.dateTV.setTextColor(Color.WHITE);

            holder.contentRL.setBackgroundColor(0xffffba34);
        } else {
            // Any other day starts from the layout's colours, which a reused cell may have lost.
            holder.chineseDateTV.setTextColor(0xff999999);
            holder.dateTV.setTextColor(0xff333333);
            holder.contentRL.setBackgroundColor(0xffffffff);
        }

        // 当前月 周六或周日标红
        if ((position + 1) % 7 == 0 || position % 7 == 0) {
            // With seven cells per row, position % 7 == 0 is the first column and (position + 1) %
            // 7 == 0 is the last, e.g. positions 0, 6, 7 and 13. Which weekdays these are depends
            // on how dutyDays is ordered.
            holder.dateTV.setTextColor(0xffce3737);
        }

        // 当前月之外的日期灰色显示
        calendar.setTime(selectedMonth);

        // Clearing hours, minutes and seconds on day 1 makes beginTime the start of the month's
        // first day.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);

        // 获取本月最开始的日期
        calendar.set(Calendar.DATE, 1);
        long beginTime = calendar.getTimeInMillis();

        // 获取本月最末的日期
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));

        // The end bound is the last day at 23:59:59, found by getActualMaximum, e.g. 30 for April
        // and 28 or 29 for February.
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        long endTime = calendar.getTimeInMillis();

        // 不是当前月的文字显示成灰色
        if (date.getTime() < beginTime || date.getTime() > endTime) {
            // This runs after the weekend red, so out-of-month weekends also turn grey, and so
            // does the lunar text.
            holder.dateTV.setTextColor(Color.LTGRAY);
            holder.chineseDateTV.setTextColor(Color.LTGRAY);
        }

        // The tag is rewritten on every bind because cells are recycled, and onClick reads it
        // back.
        holder.itemView.setTag(position);

        // Checked last, so a selected day shows white text on the selection background even if it
        // is today, a weekend or outside the month.
        if (dutyDay.isSelect()) {
            holder.chineseDateTV.setTextColor(Color.WHITE);
            holder.dateTV.setTextColor(Color.WHITE);
            holder.contentRL.setBackgroundColor(0xff13b7f6);
        }

    }

    @Override
    public int getItemCount() {
        return dutyDays.size();
    }

    @Override
    public void onClick(View v) {
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick((Integer) v.getTag());
        }
    }

    class DayViewHolder extends RecyclerView.ViewHolder {
        TextView onDutyTV;

        TextView dateTV;

        TextView chineseDateTV;

        RelativeLayout contentRL;

        public DayViewHolder(View itemView) {
            super(itemView);
            onDutyTV = itemView.findViewById(R.id.onDutyTV);
            dateTV = itemView.findViewById(R.id.dateTV);
            chineseDateTV = itemView.findViewById(R.id.chineseDateTV);
            contentRL = itemView.findViewById(R.id.contentRL);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
