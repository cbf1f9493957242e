package com.dravevel;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dravevel.activity.DutyActivity;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

public class DutyCalendarTest extends AppTest {

    static View cell(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View cell, int id) {
        return ((TextView) cell.findViewById(id)).getText().toString();
    }

    static RecyclerView grid(DutyActivity duty) {
        return (RecyclerView) ((ViewGroup) duty.findViewById(R.id.dutyCC)).getChildAt(1);
    }

    /** A person's month from the server on the screen's calendar: Sunday-first grid with the neighbour months, the month's duty marks, lunar day; a tap selects and keeps the month. */
    @Test
    public void monthGridOfLeapFebruaryMarksDutyAndSelectsTappedDay() throws Exception {
        LoginTest.logIn("staff", "staff123");
        // as a member row of the staff duty arrangement opens it
        Intent in = new Intent(app(), DutyActivity.class).putExtra("personId", "1005").putExtra("dutyDate", "2024-02").putExtra("type", 1);
        DutyActivity duty = Robolectric.buildActivity(DutyActivity.class, in).setup().get();
        RecyclerView grid = grid(duty);
        waitFor("grid laid out", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(34) != null);

        // 1 Feb 2024 is a Thursday: 4 days of January before it, 29 days, 2 of March after: 5 weeks
        assertEquals(35, grid.getAdapter().getItemCount());
        View first = cell(grid, 0), day1 = cell(grid, 4), newYear = cell(grid, 13), leapDay = cell(grid, 32), last = cell(grid, 34);
        assertEquals("28", text(first, R.id.dateTV));
        assertEquals(Color.LTGRAY, ((TextView) first.findViewById(R.id.dateTV)).getCurrentTextColor());
        assertEquals("1", text(day1, R.id.dateTV));
        assertEquals(0xff333333, ((TextView) day1.findViewById(R.id.dateTV)).getCurrentTextColor());
        assertEquals("29", text(leapDay, R.id.dateTV));
        assertEquals("2", text(last, R.id.dateTV));
        assertEquals(Color.LTGRAY, ((TextView) last.findViewById(R.id.dateTV)).getCurrentTextColor());
        // 10 Feb 2024 is the lunar new year, a Saturday, on duty
        assertEquals("10", text(newYear, R.id.dateTV));
        assertEquals("初一", text(newYear, R.id.chineseDateTV));
        assertEquals(0xffce3737, ((TextView) newYear.findViewById(R.id.dateTV)).getCurrentTextColor());
        assertEquals(View.VISIBLE, newYear.findViewById(R.id.onDutyTV).getVisibility());
        assertEquals(View.VISIBLE, cell(grid, 23).findViewById(R.id.onDutyTV).getVisibility());
        assertEquals(View.INVISIBLE, day1.findViewById(R.id.onDutyTV).getVisibility());
        // the server answers February's duty days: 2 March (on duty too) is not marked in February's grid
        assertEquals(View.INVISIBLE, last.findViewById(R.id.onDutyTV).getVisibility());

        day1.performClick();
        waitFor("tapped day selected", () -> grid.findViewHolderForAdapterPosition(4) != null
                && cell(grid, 4).getBackground() instanceof ColorDrawable
                && ((ColorDrawable) cell(grid, 4).getBackground()).getColor() == 0xff13b7f6);
        assertEquals(Color.WHITE, ((TextView) cell(grid, 4).findViewById(R.id.dateTV)).getCurrentTextColor());
        assertEquals(0xffffffff, ((ColorDrawable) cell(grid, 13).getBackground()).getColor());
        // redrawn with the month shown, not today's: 5 February stays dark, 28 January grey
        assertEquals(0xff333333, ((TextView) cell(grid, 8).findViewById(R.id.dateTV)).getCurrentTextColor());
        assertEquals(Color.LTGRAY, ((TextView) cell(grid, 0).findViewById(R.id.dateTV)).getCurrentTextColor());
        assertEquals(View.VISIBLE, cell(grid, 13).findViewById(R.id.onDutyTV).getVisibility());
    }

    static int background(RecyclerView grid, int position) {
        return ((ColorDrawable) cell(grid, position).getBackground()).getColor();
    }

    /** On a small phone turned sideways the grid scrolls: a cell shown again for an ordinary day has its plain colours. */
    @Test
    @Config(qualifiers = "w640dp-h320dp-land-xhdpi")
    public void aScrolledBackCellLosesTheTappedDaysColours() throws Exception {
        LoginTest.logIn("staff", "staff123");
        Intent in = new Intent(app(), DutyActivity.class).putExtra("personId", "1005").putExtra("dutyDate", "2024-03").putExtra("type", 1);
        DutyActivity duty = Robolectric.buildActivity(DutyActivity.class, in).setup().get();
        RecyclerView grid = grid(duty);
        // March 2024 starts on a Friday: 6 weeks, 1 March at position 5
        waitFor("grid laid out", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(5) != null);
        cell(grid, 5).performClick();
        waitFor("1 March selected", () -> grid.findViewHolderForAdapterPosition(5) != null && background(grid, 5) == 0xff13b7f6);
        grid.scrollBy(0, 2000);
        waitFor("last week", () -> grid.findViewHolderForAdapterPosition(41) != null && grid.findViewHolderForAdapterPosition(0) == null);
        grid.scrollBy(0, -2000);
        waitFor("first week", () -> grid.findViewHolderForAdapterPosition(0) != null && grid.findViewHolderForAdapterPosition(41) == null);
        for (int i = 0; i < 7; i++) {
            assertEquals("cell " + i, i == 5 ? 0xff13b7f6 : 0xffffffff, background(grid, i));
            assertEquals("cell " + i, i == 5 ? Color.WHITE : i == 6 ? 0xffce3737 : Color.LTGRAY,
                    ((TextView) cell(grid, i).findViewById(R.id.dateTV)).getCurrentTextColor());
        }
    }
}
