/*
 * Robolectric tests that drive the manager's patrol screens through their views and check what
 * they show: one person's track for a chosen day, the seven-day task list, the history list
 * filtered by chosen people and a date range, and the replay screen with its speed, play, pause,
 * time range and teardown. Map, line, track, day and picker helpers are static imports from
 * PatrolManagerTest. Polling, toast waits, `next` and `texts` are inherited from AppTest. Each
 * test logs in as the manager before opening any screen.
 */
package com.dravevel;

import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.mine.HistoryActivity;
import com.dravevel.activity.mine.HistoryDetailActivity;
import com.dravevel.activity.trajectory.TrajectoryListActivity;
import com.dravevel.activity.trajectory.TrajectoryMapActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.Consts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;

import static com.dravevel.HomeTest.text;
import static com.dravevel.PatrolManagerTest.day;
import static com.dravevel.PatrolManagerTest.field;
import static com.dravevel.PatrolManagerTest.line;
import static com.dravevel.PatrolManagerTest.map;
import static com.dravevel.PatrolManagerTest.pick;
import static com.dravevel.PatrolManagerTest.pickDate;
import static com.dravevel.PatrolManagerTest.track;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Patrol, manager side: a person's track of a day, the week list, and the history of tracks with its replay. */
@Config(shadows = {PatrolManagerMap.class, PatrolManagerMap.Line.class})
public class PatrolManagerTrackTest extends AppTest {

    // Builds the screen with an intent aimed at its own class carrying the given extras; `setup()`
    // runs create, start and resume, so the screen reads the extras while creating itself.
    static <T extends android.app.Activity> T open(Class<T> screen, Intent extras) {
        return Robolectric.buildActivity(screen, new Intent(app(), screen).putExtras(extras)).setup().get();
    }

    /** A tap once the previous one has settled (the screens' click binding ignores a second tap in the same frame). */
    static void tap(android.app.Activity a, int id) {
        // Runs every task queued on the main looper before clicking, so the previous tap's posted
        // work has finished. Without it, quick repeats such as the three speed-down presses could
        // be dropped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(id).performClick();
    }

    static HistoryDetailActivity replay(String name, String date) {
        // Uses person id 1005, the same id the `track("1005", ...)` expectations look up.
        return open(HistoryDetailActivity.class, new Intent().putExtra(Consts.HistoryDetailName, name).putExtra("date", date).putExtra("id", 1005));
    }

    // One person's map follows the picked date, and the week list filters by date and opens that
    // map.
    @Test
    public void trackOfADayAndTheWeekList() throws Exception {
        LoginTest.logIn("manager", "manager123");
        TrajectoryMapActivity t = open(TrajectoryMapActivity.class, new Intent().putExtra("persionid", 1005));
        // Polls until the whole-day track for 1005 today is drawn; the same `track` call with
        // explicit times narrows it later.
        waitFor("today's track", () -> line(map(t)).equals(track("1005", day(0), "", "~")));
        assertEquals(4, line(map(t)).size());
        assertEquals(day(0), text(t, R.id.advice_filter_time));
        t.findViewById(R.id.advice_filter_time).performClick();
        pickDate(day(-1));
        waitFor("yesterday's track", () -> line(map(t)).equals(track("1005", day(-1), "", "~")));
        assertEquals(day(-1), text(t, R.id.advice_filter_time));
        t.findViewById(R.id.advice_filter_time).performClick();
        pickDate(day(-2));
        // A day with no points raises a toast and empties the line instead of keeping yesterday's.
        waitForToast("暂无轨迹!");
        assertEquals(Collections.emptyList(), line(map(t)));

        // the week list (opened by intent: nothing in this build opens it) gives the tasks of the last seven days
        TrajectoryListActivity week = open(TrajectoryListActivity.class, new Intent().putExtra("persionid", 1005));
        RecyclerView rv = week.findViewById(R.id.traject_rv);
        // `texts` flattens each row's four texts in order (route name, status, stops, start time),
        // so three rows give the twelve strings below.
        waitFor("tasks", () -> rv.getChildCount() == 3);
        assertEquals(Arrays.asList("东线巡逻路线", "过期未完成", "景区大门→游客中心→观景台", day(-1) + " 08:00", "东线巡逻路线", "执行中",
                "景区大门→游客中心→观景台", day(0) + " 08:00", "西线巡逻路线", "未开始", "停车场→魔鬼城入口→雅丹栈道", day(0) + " 14:00"), texts(rv));
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        // `next` fetches the activity the list row started.
        TrajectoryMapActivity opened = next(week, TrajectoryMapActivity.class);
        waitFor("the person's track", () -> line(map(opened)).equals(track("1005", day(0), "", "~")));
        week.findViewById(R.id.advice_filter_time).performClick();
        pickDate(day(0));
        // Picking today keeps only the two tasks dated `day(0)`.
        waitFor("today's tasks", () -> rv.getChildCount() == 2);
    }

    // Round-trips the result intent through a Parcel, as a real activity result would be.
    // `setDataPosition(0)` rewinds before reading; without it, `createFromParcel` would start at
    // the end of the written data.
    static Intent parcelled(Intent i) {
        Parcel p = Parcel.obtain();
        i.writeToParcel(p, 0);
        p.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(p);
    }

    // Scans only rows currently attached to the RecyclerView and clicks the first whose name
    // matches. A name with no laid-out row fails the test.
    static void choose(ChooseSignInMemberNewActivity picker, String name) {
        RecyclerView rv = picker.findViewById(R.id.rv_contacts);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (name.equals(((TextView) rv.getChildAt(i).findViewById(R.id.nameTV)).getText().toString())) {
                rv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no " + name);
    }

    @Test
    public void historyOfChosenPeopleAndItsReplay() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        main.findViewById(R.id.meLL).performClick();
        main.findViewById(R.id.ll_task).performClick();
        // The "me" tab, then its task entry, opens the history list.
        HistoryActivity h = next(main, HistoryActivity.class);
        RecyclerView rows = h.findViewById(R.id.historyLV);
        waitFor("last seven days", () -> rows.getChildCount() == 4);
        // Each row gives two texts, name then date, so four rows give eight strings.
        assertEquals(Arrays.asList("王建国", day(0), "孙主任", day(0), "周巡逻", day(0), "周巡逻", day(-1)), texts(rows));

        // the person picker hands back the chosen people
        h.findViewById(R.id.ac_ll_history).performClick();
        ChooseSignInMemberNewActivity picker = next(h, ChooseSignInMemberNewActivity.class);
        waitFor("staff", () -> ((RecyclerView) picker.findViewById(R.id.rv_contacts)).getChildCount() >= 5);
        choose(picker, "周巡逻");
        choose(picker, "孙主任");
        picker.findViewById(R.id.okTV).performClick();
        ShadowActivity chosen = shadowOf(picker);
        // Robolectric does not route the picker's result back by itself, so it is handed to the
        // history screen by hand. The picker's own intent stands in as the request.
        shadowOf(h).receiveResult(picker.getIntent(), chosen.getResultCode(), parcelled(chosen.getResultIntent()));
        waitFor("their days", () -> rows.getChildCount() == 3);
        assertEquals(Arrays.asList("孙主任", day(0), "周巡逻", day(0), "周巡逻", day(-1)), texts(rows));
        // The header holds one view per chosen person.
        assertEquals(2, ((android.view.ViewGroup) h.findViewById(R.id.headContainerLL)).getChildCount());

        // a date range: both ends, in order
        h.findViewById(R.id.beginTimeLL).performClick();
        pickDate(day(-1));
        // A start date alone is not queried; the screen asks for the end date.
        waitForToast("请选择结束日期!!");
        h.findViewById(R.id.endTimeLL).performClick();
        pickDate(day(-2));
        // An end of day -2 before a start of day -1 is refused.
        waitForToast("选择的开始日期不应晚于结束日期");
        h.findViewById(R.id.endTimeLL).performClick();
        pickDate(day(-1));
        // Start and end on the same day keep that day, so both ends count.
        waitFor("yesterday only", () -> texts(rows).equals(Arrays.asList("周巡逻", day(-1))));

        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        HistoryDetailActivity d = next(h, HistoryDetailActivity.class);
        waitFor("the track", () -> line(map(d)).equals(track("1005", day(-1), "", "~")));
        assertEquals("周巡逻", text(d, R.id.nameTV));
        // The interval label shows the first and last point times of the replayed day.
        assertEquals(day(-1) + " 07:56:00 至 " + day(-1) + " 09:20:00", text(d, R.id.timeIntervalTV));

        // speed: one step up, two down, no lower than the slowest
        tap(d, R.id.nextIV);
        assertEquals("2倍速度", text(d, R.id.speedTV));
        for (int i = 0; i < 3; i++) {
            tap(d, R.id.preIV);
        }
        assertEquals("缓速", text(d, R.id.speedTV));

        // play moves a marker along the track; pause holds it; at the end the replay stops and rewinds
        tap(d, R.id.playPauseIV);
        // Play adds a single marker to the map.
        PatrolManagerMap map = map(d);
        assertEquals(1, map.markers().size());
        LatLng start = map.markers().get(0).getPosition();
        waitFor("moving", () -> !map.markers().get(0).getPosition().equals(start) && ((ProgressBar) d.findViewById(R.id.playPB)).getProgress() > 0);
        tap(d, R.id.playPauseIV);
        // The first sleep lets any step already in flight land before the position is read. The
        // next 300 ms must leave it unchanged.
        Thread.sleep(100);
        LatLng held = map.markers().get(0).getPosition();
        Thread.sleep(300);
        assertEquals(held, map.markers().get(0).getPosition());
        assertNotEquals(start, held);
        tap(d, R.id.playPauseIV);
        // `isPlaying` is read by reflection and turns false at the end of the track. The progress
        // bar then reads 0.
        waitFor("the end", () -> !(Boolean) field(d, "isPlaying"));
        assertEquals(0, ((ProgressBar) d.findViewById(R.id.playPB)).getProgress());
        d.onBackPressed();
        assertTrue(d.isFinishing());
    }

    /** The replay's time range: both ends needed, start not after end, both ends included, an empty range clears the line. */
    @Test
    public void replayTimeRangeSelection() throws Exception {
        LoginTest.logIn("manager", "manager123");
        HistoryDetailActivity d = replay("周巡逻", day(0));
        // The whole day holds four points.
        waitFor("the day", () -> line(map(d)).size() == 4);
        tap(d, R.id.beginTimeLL);
        pick(8, 15);
        waitForToast("请选择结束日期!!");
        // The start label uses the hour-minute format, even though the end is still missing.
        assertEquals("08时15分", text(d, R.id.beginTimeTV));
        tap(d, R.id.endTimeLL);
        pick(8, 0);
        waitForToast("选择的开始日期不应晚于结束日期");
        // The refused end leaves the drawn line as it was.
        assertEquals(4, line(map(d)).size());

        tap(d, R.id.beginTimeLL);
        pick(7, 55);
        // The 08:00 end picked just before still stands, so a 07:55 start gives the 07:55 to 08:00
        // range, which holds one point.
        waitFor("one point", () -> line(map(d)).equals(track("1005", day(0), "07:55:00", "08:00:00")));
        assertEquals(1, line(map(d)).size());
        tap(d, R.id.endTimeLL);
        pick(8, 10);
        waitFor("two points", () -> line(map(d)).equals(track("1005", day(0), "07:55:00", "08:10:00")));
        // The interval label gives full date and time, with seconds, for both ends.
        assertEquals(day(0) + " 07:55:00 至 " + day(0) + " 08:10:00", text(d, R.id.timeIntervalTV));

        tap(d, R.id.endTimeLL);
        pick(10, 0);
        waitFor("three points", () -> line(map(d)).size() == 3);
        tap(d, R.id.beginTimeLL);
        pick(9, 0);
        // A 09:00 to 10:00 range has no points: a toast, and the line is cleared.
        waitForToast("查询轨迹数据为空");
        assertEquals(Collections.emptyList(), line(map(d)));
        d.onBackPressed();
    }

    /** A replay that ended after a speed change, or a new range after part of one, starts afresh at normal speed. */
    @Test
    public void replayStartsAfreshAfterTheEndAndForANewRange() throws Exception {
        LoginTest.logIn("manager", "manager123");
        HistoryDetailActivity d = replay("周巡逻", day(0));
        waitFor("the day", () -> line(map(d)).size() == 4);
        tap(d, R.id.playPauseIV);
        // Waits for `playedTime` to pass 0.5 so the speed change lands mid-replay.
        waitFor("played", () -> (float) field(d, "playedTime") > 0.5f);
        tap(d, R.id.nextIV);
        waitFor("the end", () -> !(Boolean) field(d, "isPlaying"));
        // After the end, `prePlayTime` is back to 0.
        assertEquals(0f, field(d, "prePlayTime"));
        tap(d, R.id.playPauseIV);
        waitFor("played again", () -> (float) field(d, "playedTime") > 0.5f);
        tap(d, R.id.playPauseIV);
        tap(d, R.id.beginTimeLL);
        pick(7, 55);
        tap(d, R.id.endTimeLL);
        pick(8, 10);
        waitFor("two points", () -> line(map(d)).size() == 2);
        // A new range resets the played time even after a partial replay.
        assertEquals(0f, field(d, "playedTime"));
        assertEquals("正常速度", text(d, R.id.speedTV));
        // One step up from the reset speed gives 2x again, so the speed level restarts at normal.
        tap(d, R.id.nextIV);
        assertEquals("2倍速度", text(d, R.id.speedTV));
        d.onBackPressed();
    }

    /** Leaving the replay any way (here: destroyed without the back button) releases its map and ends its progress thread. */
    @Test
    public void replayReleasesItsMapAndProgressThreadWhenDestroyed() throws Exception {
        LoginTest.logIn("manager", "manager123");
        // Opened with only the date and id extras, and torn down without the back button.
        org.robolectric.android.controller.ActivityController<HistoryDetailActivity> c = Robolectric.buildActivity(HistoryDetailActivity.class,
                new Intent(app(), HistoryDetailActivity.class).putExtra("date", day(0)).putExtra("id", 1005)).setup();
        HistoryDetailActivity d = c.get();
        Object mapView = d.findViewById(R.id.mapMV);
        // The map view and progress thread are captured before teardown so they can be inspected
        // afterwards.
        Thread progress = (Thread) field(d, "progressThread");
        c.pause().stop().destroy();
        // After destroy, the map view's `aMap` field reads null.
        assertEquals(null, field(mapView, "aMap"));
        // Waits up to two seconds for the thread to end before checking.
        progress.join(2000);
        assertTrue(!progress.isAlive());
    }
}
