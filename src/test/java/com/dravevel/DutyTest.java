/*
 * Exercises the own-duty calendar and the staff duty arrangement screens against the stub server's
 * store. Helpers seed a duty row for today, open the logged-in user's calendar through the "me"
 * tab, find today's grid cell and read the tapped day's duty list. The seeding call has to come
 * before the screen that should show the mark is opened. One test moves the month with the picker
 * and taps days. The other leaves the own calendar for the arrangement, filters by department and
 * then position, and opens a member's calendar.
 */
package com.dravevel;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.DutyActivity;
import com.dravevel.activity.EmployeeDutyActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DutyTest extends AppTest {

    /**
     * Adds a row to the store's "duties" array for this person, dated today as yyyy-MM-dd; call it
     * before opening the calendar that should show it.
     */
    static void onDutyToday(String personId) {
        JSONObject row = new JSONObject();
        row.put("vcode", "mgc0001");
        row.put("personId", personId);
        row.put("dutyTime", SigninTest.today("yyyy-MM-dd"));
        StubServer.store.getJSONArray("duties").add(row);
    }

    /**
     * The "me" tab must be tapped before its duty entry can be; the DutyActivity that main then
     * starts is returned.
     */
    static DutyActivity openMyDuty(MainActivity main) throws Exception {
        main.findViewById(R.id.meLL).performClick();
        main.findViewById(R.id.dutyLL).performClick();
        return next(main, DutyActivity.class);
    }

    /** Waits for the grid of this month and tells whether today's cell is marked on duty. */
    static boolean todayMarked(DutyActivity duty) throws Exception {
        Calendar c = Calendar.getInstance();
        int today = c.get(Calendar.DAY_OF_MONTH);
        // Today's day is read before set() moves the calendar to the 1st, whose weekday gives the
        // column that day 1 occupies.
        c.set(Calendar.DAY_OF_MONTH, 1);
        // Sunday-first index: for February 2024, the 1st is a Thursday (DAY_OF_WEEK 5), so day 1
        // sits at 4 and the 10th at 4 + 9 = 13.
        int position = c.get(Calendar.DAY_OF_WEEK) - 1 + today - 1;
        RecyclerView grid = DutyCalendarTest.grid(duty);
        waitFor("this month's grid", () -> grid.getAdapter() != null && grid.findViewHolderForAdapterPosition(position) != null);
        View cell = DutyCalendarTest.cell(grid, position);
        // Checks that the computed cell really shows today's number before its duty mark is
        // trusted.
        assertEquals(String.valueOf(today), DutyCalendarTest.text(cell, R.id.dateTV));
        return cell.findViewById(R.id.onDutyTV).getVisibility() == View.VISIBLE;
    }

    /** The rows of the day's duty list, or none while it is hidden. */
    static List<String> dutyList(DutyActivity duty) {
        // Anything other than VISIBLE on the container counts as no rows, so a caller can wait for
        // "no duty" as an empty list.
        return duty.findViewById(R.id.ll_duty_list).getVisibility() != View.VISIBLE ? Collections.emptyList()
                : SigninTest.rows(duty.findViewById(R.id.duty_list));
    }

    @Test
    public void myDutyMonthMovesWithThePickerAndATappedDayListsItsDuty() throws Exception {
        MainActivity main = LoginTest.logIn("leader", "leader123");
        // 1004 is the person whose row (孙主任) the leader's own list shows, so today's cell is
        // marked.
        onDutyToday("1004");
        DutyActivity duty = openMyDuty(main);
        assertEquals("我的值班安排", SigninTest.text(duty, R.id.headerTitleTV2));
        assertTrue(todayMarked(duty));
        String today = SigninTest.today("yyyy-MM-dd");
        waitFor("today's duty", () -> dutyList(duty).equals(Arrays.asList("孙主任|" + today + "|安保部 · 带班领导|13800000004")));

        // The header's right icon opens the month picker; its wheels are gathered year first, then
        // month, so 2024 and 2 select February 2024.
        duty.findViewById(R.id.headerRightIV2).performClick();
        waitFor("month picker", () -> duty.findViewById(R.id.calendarLL).getVisibility() == View.VISIBLE);
        List<NumberPicker> wheels = new ArrayList<>();
        SigninTest.wheels(duty.findViewById(R.id.pickDatePV), wheels);
        SigninTest.spin(wheels.get(0), 2024);
        SigninTest.spin(wheels.get(1), 2);
        duty.findViewById(R.id.okTV).performClick();
        // The picker is already GONE on confirm, while the new month's grid is awaited afterwards.
        assertEquals(View.GONE, duty.findViewById(R.id.calendarLL).getVisibility());
        RecyclerView grid = DutyCalendarTest.grid(duty);
        // February 2024: 35 cells, 10 February (position 13) the leader's one duty day
        waitFor("February", () -> grid.getAdapter().getItemCount() == 35 && grid.findViewHolderForAdapterPosition(13) != null
                && "10".equals(DutyCalendarTest.text(DutyCalendarTest.cell(grid, 13), R.id.dateTV)));
        assertEquals(View.VISIBLE, DutyCalendarTest.cell(grid, 13).findViewById(R.id.onDutyTV).getVisibility());
        // Position 23 is 20 February, marked in person 1005's calendar but not here, so the marks
        // follow the person shown.
        assertEquals(View.INVISIBLE, DutyCalendarTest.cell(grid, 23).findViewById(R.id.onDutyTV).getVisibility());

        // A tapped day lists everyone on duty that day, not only the leader.
        DutyCalendarTest.cell(grid, 13).performClick();
        waitFor("that day's duty", () -> dutyList(duty).equals(Arrays.asList("周巡逻|2024-02-10|安保部 · 巡逻|13800000005",
                "孙主任|2024-02-10|安保部 · 带班领导|13800000004")));
        // Position 4 is 1 February, which has no duty rows, so the list is hidden.
        DutyCalendarTest.cell(grid, 4).performClick();
        waitFor("no duty on 1 February", () -> dutyList(duty).isEmpty());
    }

    /** Department names with their members' "name|duty", in name order (the screen keeps the server's map order). */
    static List<String> groups(ListView lv) {
        // Sorting removes any dependence on the order the screen shows the groups in.
        List<String> out = SigninTest.rows(lv);
        Collections.sort(out);
        return out;
    }

    @Test
    public void staffArrangementNarrowsByDepartmentThenPositionAndOpensAMembersDuty() throws Exception {
        MainActivity main = LoginTest.logIn("leader", "leader123");
        // The seeded duty belongs to 1005, so the leader's own today cell stays unmarked while
        // 1005's calendar, opened at the end, is marked.
        onDutyToday("1005");
        DutyActivity mine = openMyDuty(main);
        assertFalse(todayMarked(mine));
        // The title opens a drop-down whose item 1 leads to the staff arrangement, and the
        // own-duty screen finishes.
        mine.findViewById(R.id.headerTitleTV2).performClick();
        ListView menu = mine.findViewById(R.id.dropDownLV);
        menu.performItemClick(null, 1, 1);
        EmployeeDutyActivity arrange = next(mine, EmployeeDutyActivity.class);
        assertTrue(mine.isFinishing());
        assertEquals("员工值班安排", SigninTest.text(arrange, R.id.headerTitleTV2));
        ListView members = arrange.findViewById(R.id.departmentMemberLV);
        waitFor("everyone", () -> groups(members).equals(Arrays.asList("安保部|孙主任|带班领导|周巡逻|巡逻", "服务部|李投诉|客服",
                "督查室|赵查看|督查", "管理部|王建国|总值班")));

        arrange.findViewById(R.id.positionTV).performClick();
        // A position cannot be picked before a department; a toast refuses it.
        waitForToast("请先选择部门");
        arrange.findViewById(R.id.departmentTV).performClick();
        ListView departments = arrange.findViewById(R.id.departmentLV);
        // The department list has five entries, with 安保部 at index 4.
        waitFor("departments", () -> departments.getAdapter() != null && departments.getAdapter().getCount() == 5);
        assertEquals("安保部", departments.getAdapter().getItem(4));
        departments.performItemClick(null, 4, 4);
        assertEquals("安保部", SigninTest.text(arrange, R.id.departmentTV));
        waitFor("the department", () -> groups(members).equals(Arrays.asList("安保部|孙主任|带班领导|周巡逻|巡逻")));

        arrange.findViewById(R.id.positionTV).performClick();
        ListView positions = arrange.findViewById(R.id.positionLV);
        assertEquals(View.VISIBLE, positions.getVisibility());
        // With a department chosen, three positions are offered; index 2 narrows the members to
        // the one patrol member.
        waitFor("positions", () -> positions.getAdapter() != null && positions.getAdapter().getCount() == 3);
        assertEquals("巡逻员", positions.getAdapter().getItem(2));
        positions.performItemClick(null, 2, 2);
        waitFor("the position", () -> groups(members).equals(Arrays.asList("安保部|周巡逻|巡逻")));

        ((ListView) members.getChildAt(0).findViewById(R.id.memberLV)).getChildAt(0).performClick();
        // The opened member calendar titles itself in headerTitleTV, not headerTitleTV2; its today
        // mark comes from the duty seeded for 1005.
        DutyActivity his = next(arrange, DutyActivity.class);
        assertEquals("值班安排", SigninTest.text(his, R.id.headerTitleTV));
        assertTrue(todayMarked(his));
    }
}
