/*
 * Exercises the crossing-alarm screens (the overview with its period counts, map tab and list tab,
 * the period list, the date list and the detail) against alarms held in StubServer.store under
 * "crossingAlarms". Tests add alarms with addAlarm before opening a screen, so every request the
 * screen makes already sees them. What is shown is compared with numbers that count works out from
 * the same store. Screens are reached either by logging in as manager and tapping through, or by
 * building them straight from an intent extra after a login. Date pickers are driven through their
 * dialog's NumberPicker wheels, and map markers are read out of AMap's overlay layer by
 * reflection.
 */
package com.dravevel;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.Marker;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.outpolice.OutPoliceAllActivity;
import com.dravevel.activity.outpolice.OutPoliceDetailActivity;
import com.dravevel.activity.outpolice.OutPoliceListActivity;
import com.dravevel.activity.outpolice.OutPoliceMainActivity;
import com.dravevel.activity.outpolice.bean.OutMap;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CrossingAlarmTest extends AppTest {

    /**
     * Logs in as manager and taps the first home tile. next returns the activity that tap started,
     * here the overview.
     */
    static OutPoliceMainActivity openOverview() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        HomeTest.tapTile(main, 0);
        return next(main, OutPoliceMainActivity.class);
    }

    /**
     * Skips the overview: after logging in, builds the date list straight from an intent whose
     * OutYear extra carries a yyyy-MM-dd date, such as 2020-11-11 in the tests.
     */
    static OutPoliceListActivity openDateList(String date) throws Exception {
        LoginTest.logIn("manager", "manager123");
        android.content.Intent in = new android.content.Intent(app(), OutPoliceListActivity.class).putExtra("OutYear", date);
        return Robolectric.buildActivity(OutPoliceListActivity.class, in).setup().get();
    }

    /** An alarm as the detection system records it. */
    static void addAlarm(String id, String vcode, String name, String dateTime, String confirm) {
        // JSONObject(true) keeps keys in insertion order. Every alarm gets the same coordinates,
        // an empty viewTime and photo false. A confirm of "1" is what the tabs treat as viewed;
        // any other value is unviewed.
        JSONObject a = new JSONObject(true);
        a.put("id", id);
        a.put("vcode", vcode);
        a.put("name", name);
        a.put("dateTime", dateTime);
        a.put("confirm", confirm);
        a.put("viewTime", "");
        a.put("latitude", "30.2661");
        a.put("longitude", "103.1241");
        a.put("photo", false);
        StubServer.store.getJSONArray("crossingAlarms").add(a);
    }

    static JSONObject alarm(String id) {
        // Linear scan by id. It returns null when nothing matches, so a caller reading a field of
        // an unknown id fails with a NullPointerException.
        for (Object o : StubServer.store.getJSONArray("crossingAlarms")) {
            if (((JSONObject) o).getString("id").equals(id)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** Taps the i-th segment of a SegmentTabLayout. */
    static void tab(View segments, int i) {
        ((ViewGroup) ((ViewGroup) segments).getChildAt(0)).getChildAt(i).performClick();
    }

    /** Opens the screen's date picker: the views of its dialog. */
    static List<View> openPicker(Activity a, int trigger) {
        // The picker is taken to be the latest dialog shown, so this click must open it and no
        // other dialog may appear in between.
        a.findViewById(trigger).performClick();
        List<View> views = new ArrayList<>();
        all(ShadowDialog.getLatestDialog().getWindow().getDecorView(), views);
        return views;
    }

    static List<NumberPicker> wheels(List<View> views) {
        // The list keeps the order in which all visits views, depth first, so pick reads the
        // wheels in layout order as year, month and day.
        List<NumberPicker> wheels = new ArrayList<>();
        for (View v : views) {
            if (v instanceof NumberPicker) {
                wheels.add((NumberPicker) v);
            }
        }
        return wheels;
    }

    static void confirm(List<View> views) {
        for (View v : views) {
            // Clicks every TextView labelled 确定, not only the first one found.
            if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) {
                v.performClick();
            }
        }
    }

    /** Opens the screen's date picker, turns its wheels to the date as a finger would and confirms it. */
    static void pick(Activity a, int trigger, LocalDate date) {
        // The wheels are turned as a finger would, in year, month, day order, before the dialog is
        // confirmed.
        List<View> views = openPicker(a, trigger);
        List<NumberPicker> wheels = wheels(views);
        SigninTest.spin(wheels.get(0), date.getYear());
        SigninTest.spin(wheels.get(1), date.getMonthValue());
        SigninTest.spin(wheels.get(2), date.getDayOfMonth());
        confirm(views);
    }

    static void pickNovember2020(Activity a, int trigger, int day) {
        pick(a, trigger, LocalDate.of(2020, 11, day));
    }

    private static void all(View v, List<View> into) {
        // Adds v and then its descendants depth first, but does not enter a NumberPicker, so a
        // wheel's inner views are never collected and never clicked by confirm.
        into.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                all(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** The names on the map's markers: AMap keeps them in its overlay layer and only shows them when drawing. */
    static List<String> markers(View fragmentRoot) {
        try {
            // Wraps reflective failures in AssertionError, so callers, including waitFor
            // conditions, need no throws clause.
            return markerNames(fragmentRoot);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<String> markerNames(View fragmentRoot) throws ReflectiveOperationException {
        // Goes from the view's AMap to its delegate, then to the overlay layer inside the
        // delegate, then to the layer's map of overlays. Each step picks a field by its type, not
        // by its name.
        Object delegate = field(((TextureMapView) fragmentRoot.findViewById(R.id.map)).getMap(), com.autonavi.amap.mapcore.interfaces.IAMap.class);
        Object layer = field(delegate, com.amap.api.maps.interfaces.IGlOverlayLayer.class);
        List<String> out = new ArrayList<>();
        for (Object o : ((java.util.Map<?, ?>) field(layer, java.util.Map.class)).values()) {
            if (o instanceof Marker) {
                // Only markers are kept. Each one carries an alarm bean as its object, and the
                // name is taken from that bean.
                out.add(((OutMap.DataBean.CountEventBean) ((Marker) o).getObject()).getName());
            }
        }
        // Sorted in natural order, so comparisons do not depend on the overlay map's iteration
        // order.
        out.sort(null);
        return out;
    }

    private static Object field(Object in, Class<?> type) throws ReflectiveOperationException {
        // Looks only at fields declared by the runtime class itself, not by its superclasses, and
        // returns the first one whose type fits. Throws NoSuchFieldException if none fits.
        for (java.lang.reflect.Field f : in.getClass().getDeclaredFields()) {
            if (type.isAssignableFrom(f.getType())) {
                f.setAccessible(true);
                return f.get(in);
            }
        }
        throw new NoSuchFieldException(type.getName());
    }

    static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        return rv.findViewHolderForAdapterPosition(position);
    }

    /** How many of the area's alarms lie on days for which the test holds. */
    static int count(Predicate<LocalDate> day) {
        int n = 0;
        for (Object o : StubServer.store.getJSONArray("crossingAlarms")) {
            JSONObject a = (JSONObject) o;
            // Counts only alarms of area mgc0001. The day is the first ten characters of dateTime,
            // so "2020-11-05 23:59:59" gives 2020-11-05 whatever the time.
            n += a.getString("vcode").equals("mgc0001") && day.test(LocalDate.parse(a.getString("dateTime").substring(0, 10))) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void overviewShowsCountsAndADaysAlarmsOnMapAndList() throws Exception {
        // An unviewed alarm at 07:30 today. The day counter must read 1, so it is the only alarm
        // dated today.
        addAlarm("50", "mgc0001", "北门围栏", LocalDate.now() + " 07:30:00", "0");
        OutPoliceMainActivity out = openOverview();
        waitFor("counts", () -> "1".equals(HomeTest.text(out, R.id.tv_yjgl_day)));
        // The year counter must match every area alarm in the store dated this year, the new one
        // included.
        assertEquals(String.valueOf(count(d -> d.getYear() == LocalDate.now().getYear())), HomeTest.text(out, R.id.tv_yjgl_year));
        assertEquals("https://app.example/dist_app/view/transboundary-warning.html",
                shadowOf((WebView) out.findViewById(R.id.webView_ele_an)).getLastLoadedUrl());
        // the map opens on today's alarm
        View map = out.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor("today's marker", () -> markers(map).equals(Arrays.asList("北门围栏")));

        // a picked date goes to the map: all its alarms, then the unviewed ones
        pickNovember2020(out, R.id.tv_ele_event_time, 11);
        assertEquals("2020-11-11", HomeTest.text(out, R.id.tv_ele_event_time));
        // 11 Nov 2020 holds five alarms, three of them unviewed. Tab 1 of the map's own tabs keeps
        // only those three.
        waitFor("5 markers", () -> markers(map).size() == 5);
        assertEquals("5", ((TextView) map.findViewById(R.id.tv_all)).getText().toString());
        assertEquals("3", ((TextView) map.findViewById(R.id.tv_uncomplte)).getText().toString());
        tab(map.findViewById(R.id.tl_1), 1);
        waitFor("unviewed markers", () -> markers(map).equals(Arrays.asList("北门围栏", "观景台护栏", "雅丹保护区")));

        // the list shows four of the day's alarms and "more"; its viewed tab the viewed ones
        tab(out.findViewById(R.id.tl_1), 1);
        // Tab 1 of the overview switches to the list, which adds a second fragment to the manager.
        waitFor("list fragment", () -> out.getSupportFragmentManager().getFragments().size() == 2);
        View list = out.getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rv = list.findViewById(R.id.list_out_rv);
        // Thirteen texts: four alarms of three texts each (place, time, state) plus the 查看更多
        // footer, although the day has five alarms.
        waitFor("list rows", () -> texts(rv).size() == 13);
        assertEquals(Arrays.asList("停车场西侧", "2020-11-11 16:50:33", "已查看", "雅丹保护区", "2020-11-11 14:30:12", "未查看"), texts(rv).subList(0, 6));
        assertEquals("查看更多", texts(rv).get(12));
        // Tab 2 keeps only the viewed alarms, two on that day. The label and its number sit under
        // the same parent as tv_tag.
        tab(list.findViewById(R.id.tl_1), 2);
        waitFor("viewed rows", () -> texts(rv).equals(Arrays.asList("停车场西侧", "2020-11-11 16:50:33", "已查看",
                "东侧步道", "2020-11-11 09:40:05", "已查看", "查看更多")));
        assertEquals(Arrays.asList("已查看报警数:", "2"), texts((View) list.findViewById(R.id.tv_tag).getParent()));

        // another date reaches both fragments; "more" opens that date's full list
        pickNovember2020(out, R.id.tv_ele_event_time, 5);
        // Picking 5 Nov updates the list fragment, still on its viewed tab, and the map fragment,
        // still on its unviewed tab.
        waitFor("5 Nov viewed", () -> texts(rv).equals(Arrays.asList("南侧河谷", "2020-11-05 17:03:41", "已查看", "查看更多")));
        waitFor("5 Nov markers", () -> markers(map).equals(Arrays.asList("北门围栏")));
        // The footer opens the full date list, whose title shows the same date as yyyy年MM月dd日.
        rv.findViewById(R.id.tv_more).performClick();
        OutPoliceListActivity full = next(out, OutPoliceListActivity.class);
        assertEquals("2020年11月05日", HomeTest.text(full, R.id.tv_time));
    }

    @Test
    public void periodScreenPagesItsAlarmsByFifteen() throws Exception {
        for (int i = 0; i < 17; i++) {
            // Seventeen alarms today, one per hour from 0 to 16, so a list paged by fifteen needs
            // a second page.
            addAlarm(String.valueOf(100 + i), "mgc0001", "围栏" + i, LocalDate.now() + String.format(" %02d:00:00", i), "0");
        }
        OutPoliceMainActivity out = openOverview();
        waitFor("counts", () -> "17".equals(HomeTest.text(out, R.id.tv_yjgl_day)));
        out.findViewById(R.id.ll_yjgl_day).performClick();
        OutPoliceAllActivity all = next(out, OutPoliceAllActivity.class);
        RecyclerView rv = all.findViewById(R.id.scenic_rv);
        waitFor("first page", () -> rv.getAdapter().getItemCount() >= 15 && "17".equals(HomeTest.text(all, R.id.tv_all)));
        // Rows come newest first: row 0 is the 16:00 alarm.
        assertEquals(Arrays.asList("围栏16", LocalDate.now() + " 16:00:00", "未查看"), texts(row(rv, 0).itemView));
        // Scrolling to the last row asks for the next page, after which the adapter's data holds
        // all 17.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor("second page", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == 17);
        // Row 16 is bound only once it is scrolled into view, and it is the oldest alarm, 围栏0.
        rv.scrollToPosition(16);
        waitFor("last row", () -> row(rv, 16) != null);
        assertEquals("围栏0", texts(row(rv, 16).itemView).get(0));

        // the year radio lists the year's alarms
        all.findViewById(R.id.rbtn_year).performClick();
        // The year total is derived from the store, so it includes seed alarms dated this year.
        int year = count(d -> d.getYear() == LocalDate.now().getYear());
        waitFor("year", () -> String.valueOf(year).equals(HomeTest.text(all, R.id.tv_all)));
    }

    @Test
    public void dateListShowsAllUnviewedAndViewedTabs() throws Exception {
        OutPoliceListActivity list = openDateList("2020-11-11");
        RecyclerView rv = list.findViewById(R.id.scenic_rv);
        // Five seed alarms fall on 2020-11-11. rbtn_map is the unviewed tab and rbtn_video the
        // viewed tab, as the counts below show.
        waitFor("all", () -> rv.getAdapter().getItemCount() == 5);
        // On the all tab the header gives both the total and the unviewed count; the other tabs
        // show only their own count.
        assertEquals(Arrays.asList("报警总数:", "5", "未查看报警数:", "3"), texts(list.findViewById(R.id.ll_top)));
        list.findViewById(R.id.rbtn_map).performClick();
        waitFor("unviewed", () -> rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("未查看报警数:", "3"), texts(list.findViewById(R.id.ll_top)));
        list.findViewById(R.id.rbtn_video).performClick();
        waitFor("viewed", () -> rv.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("已查看报警数:", "2"), texts(list.findViewById(R.id.ll_top)));
        waitFor("rows", () -> row(rv, 1) != null);
        assertEquals(Arrays.asList("东侧步道", "2020-11-11 09:40:05", "已查看"), texts(row(rv, 1).itemView));
        // the screen's own picker changes the date
        pickNovember2020(list, R.id.img_seclected, 5);
        // The picker keeps the viewed tab, and 5 Nov has a single viewed alarm.
        waitFor("5 Nov viewed", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals("2020年11月05日", HomeTest.text(list, R.id.tv_time));
    }

    @Test
    public void detailShowsAlarmAndMarksItViewed() throws Exception {
        OutPoliceListActivity list = openDateList("2020-11-11");
        list.findViewById(R.id.rbtn_map).performClick();
        RecyclerView rv = list.findViewById(R.id.scenic_rv);
        // Row 2 of the unviewed tab is the 08:15:20 alarm at 北门围栏, stored with id "1", as the
        // checks below read it.
        waitFor("unviewed", () -> rv.getAdapter().getItemCount() == 3 && row(rv, 2) != null);
        row(rv, 2).itemView.performClick();
        OutPoliceDetailActivity detail = next(list, OutPoliceDetailActivity.class);
        waitFor("detail", () -> "北门围栏".equals(HomeTest.text(detail, R.id.tv_location)));
        assertEquals("未查看", HomeTest.text(detail, R.id.tv_tag));
        assertEquals("2020-11-11 08:15:20", HomeTest.text(detail, R.id.tv_time));
        assertEquals("2020-11-11 08:15:20  有人发生越界行为,请附近人员前往处理.", HomeTest.text(detail, R.id.tv_content));
        // An unviewed alarm shows its image block. The viewed detail in a later test has it gone.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_img).getVisibility());
        // the snapshot fades in over the placeholder
        waitFor("photo", () -> ((ImageView) detail.findViewById(R.id.img_je)).getDrawable() instanceof TransitionDrawable
                && ((TransitionDrawable) ((ImageView) detail.findViewById(R.id.img_je)).getDrawable()).getDrawable(1) instanceof GlideBitmapDrawable);

        // Update stores confirm "1" and a viewTime, shows the toast and finishes the detail.
        detail.findViewById(R.id.tv_updata).performClick();
        waitForToast("更新状态成功!");
        assertTrue(detail.isFinishing());
        assertEquals("1", alarm("1").getString("confirm"));
        assertFalse(alarm("1").getString("viewTime").isEmpty());
        // the list it came from reloads: the alarm left the unviewed ones
        waitFor("2 unviewed", () -> rv.getAdapter().getItemCount() == 2);
        // The unviewed tab drops from 3 to 2 without any user action, so the list reloads on
        // returning to it.
        assertEquals(Arrays.asList("未查看报警数:", "2"), texts(list.findViewById(R.id.ll_top)));
    }

    /** Tabs filter by confirm "1" (any other value is unviewed); the counts cover the area's whole day whatever the tab. */
    @Test
    public void viewedFilterAndDayCounts() throws Exception {
        // Three boundary cases: confirm "2" still counts as unviewed, another area's alarm is left
        // out, and midnight of 6 Nov belongs to the next day.
        addAlarm("60", "mgc0001", "东门", "2020-11-05 23:59:59", "2");
        addAlarm("61", "other01", "别处", "2020-11-05 09:00:00", "0");
        addAlarm("62", "mgc0001", "次日", "2020-11-06 00:00:00", "0");
        OutPoliceListActivity list = openDateList("2020-11-05");
        RecyclerView rv = list.findViewById(R.id.scenic_rv);
        // 5 Nov has the viewed seed alarm 南侧河谷 plus the unviewed 北门围栏 and 东门, which gives a total
        // of 3 with 2 unviewed.
        waitFor("all", () -> rv.getAdapter().getItemCount() == 3);
        assertEquals(Arrays.asList("报警总数:", "3", "未查看报警数:", "2"), texts(list.findViewById(R.id.ll_top)));
        list.findViewById(R.id.rbtn_map).performClick();
        waitFor("unviewed", () -> rv.getAdapter().getItemCount() == 2 && row(rv, 1) != null);
        // 东门 at 23:59:59 comes before 北门围栏: later alarms are listed first.
        assertEquals(Arrays.asList("东门", "北门围栏"), Arrays.asList(texts(row(rv, 0).itemView).get(0), texts(row(rv, 1).itemView).get(0)));

        // a viewed alarm's detail shows when it was viewed and offers no update
        list.findViewById(R.id.rbtn_video).performClick();
        waitFor("viewed", () -> rv.getAdapter().getItemCount() == 1 && row(rv, 0) != null);
        row(rv, 0).itemView.performClick();
        OutPoliceDetailActivity detail = next(list, OutPoliceDetailActivity.class);
        waitFor("viewed detail", () -> "已查看".equals(HomeTest.text(detail, R.id.tv_tag)));
        // For a viewed alarm the time field shows viewTime, here that of seed alarm "7", instead
        // of dateTime.
        assertEquals(alarm("7").getString("viewTime"), HomeTest.text(detail, R.id.tv_time));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_updata).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.ll_img).getVisibility());

        // a day without alarms, and a detail that no longer exists
        pickNovember2020(list, R.id.img_seclected, 1);
        // 1 Nov 2020 has no alarms, so the header hides and the animator moves to child 1.
        waitFor("empty", () -> list.findViewById(R.id.ll_top).getVisibility() == View.GONE);
        assertEquals(1, ((android.widget.ViewAnimator) list.findViewById(R.id.scenic_va)).getDisplayedChild());
        // Id 999 matches no alarm, so the detail shows the error toast and finishes itself.
        OutPoliceDetailActivity gone = Robolectric.buildActivity(OutPoliceDetailActivity.class,
                new android.content.Intent(app(), OutPoliceDetailActivity.class).putExtra("OutDetailId", "999")).setup().get();
        waitForToast("请求出错!");
        assertTrue(gone.isFinishing());
    }

    /** Today, this month, this quarter and this year each count the area's alarms on their days, and the period list agrees. */
    @Test
    public void periodCountsFollowTheCalendar() throws Exception {
        LocalDate today = LocalDate.now();
        // The quarter's first month is (month - 1) / 3 * 3 + 1: August gives 7 / 3 = 2 and 2 * 3 +
        // 1 = 7, so 1 July. The last day of last year falls in none of the periods. Tomorrow is
        // never today, and it leaves the month, quarter or year only at their ends.
        LocalDate[] days = {today, today.withDayOfMonth(1), today.withMonth((today.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1),
                today.withDayOfYear(1), today.withDayOfYear(1).minusDays(1), today.plusDays(1)};
        for (int i = 0; i < days.length; i++) {
            addAlarm(String.valueOf(70 + i), "mgc0001", "点" + i, days[i] + " 12:00:00", "0");
        }
        addAlarm("79", "other01", "别处", today + " 12:00:00", "0");
        // Expected values use the same day rules over the whole store, so seed alarms that fall in
        // a period count too.
        int[] expected = {count(today::equals),
                count(d -> d.getYear() == today.getYear() && d.getMonth() == today.getMonth()),
                count(d -> d.getYear() == today.getYear() && (d.getMonthValue() - 1) / 3 == (today.getMonthValue() - 1) / 3),
                count(d -> d.getYear() == today.getYear())};
        OutPoliceMainActivity out = openOverview();
        int[] counters = {R.id.tv_yjgl_day, R.id.tv_yjgl_mouth, R.id.tv_yjgl_ji, R.id.tv_yjgl_year};
        waitFor("counts", () -> !HomeTest.text(out, R.id.tv_yjgl_year).isEmpty());
        for (int i = 0; i < 4; i++) {
            assertEquals(String.valueOf(expected[i]), HomeTest.text(out, counters[i]));
        }
        // Opening from the quarter counter shows the quarter first. Radios base, map, video and
        // year then select day, month, quarter and year in that order, each checked by the total
        // and by the loaded data size.
        out.findViewById(R.id.ll_yjgl_ji).performClick();
        OutPoliceAllActivity all = next(out, OutPoliceAllActivity.class);
        int[] radios = {R.id.rbtn_base, R.id.rbtn_map, R.id.rbtn_video, R.id.rbtn_year};
        waitFor("quarter", () -> String.valueOf(expected[2]).equals(HomeTest.text(all, R.id.tv_all)));
        for (int i = 0; i < 4; i++) {
            all.findViewById(radios[i]).performClick();
            int n = expected[i];
            waitFor("period " + i, () -> String.valueOf(n).equals(HomeTest.text(all, R.id.tv_all))
                    && ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) all.findViewById(R.id.scenic_rv)).getAdapter()).getData().size() == n);
        }
    }

    /** Both date pickers reach today: the overview's opens on it; the list's turns from its own date to it. */
    @Test
    public void datePickersReachToday() throws Exception {
        LocalDate today = LocalDate.now();
        addAlarm("80", "mgc0001", "北门围栏", today + " 07:30:00", "0");
        OutPoliceMainActivity out = openOverview();
        List<View> views = openPicker(out, R.id.tv_ele_event_time);
        List<Integer> shown = new ArrayList<>();
        for (NumberPicker wheel : wheels(views)) {
            shown.add(wheel.getValue());
        }
        // The wheels open on today's year, month and day, read in layout order.
        assertEquals(Arrays.asList(today.getYear(), today.getMonthValue(), today.getDayOfMonth()), shown);
        confirm(views);
        assertEquals(today.toString(), HomeTest.text(out, R.id.tv_ele_event_time));

        OutPoliceListActivity list = Robolectric.buildActivity(OutPoliceListActivity.class,
                new android.content.Intent(app(), OutPoliceListActivity.class).putExtra("OutYear", "2020-11-11")).setup().get();
        RecyclerView rv = list.findViewById(R.id.scenic_rv);
        waitFor("2020-11-11", () -> rv.getAdapter().getItemCount() == 5);
        // pick turns the wheels from 2020-11-11 to today's values.
        pick(list, R.id.img_seclected, today);
        waitFor("today's alarm", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(today.format(java.time.format.DateTimeFormatter.ofPattern("yyyy年MM月dd日")), HomeTest.text(list, R.id.tv_time));
    }

    /** The period screen on today's 17 alarms, its first page of 15 shown. */
    static OutPoliceAllActivity periodScreen() throws Exception {
        // Same seventeen alarms as the paging test. The screen is built straight from its intent
        // with Position 0, and waiting for 15 rows leaves exactly one page still to load.
        for (int i = 0; i < 17; i++) {
            addAlarm(String.valueOf(100 + i), "mgc0001", "围栏" + i, LocalDate.now() + String.format(" %02d:00:00", i), "0");
        }
        LoginTest.logIn("manager", "manager123");
        OutPoliceAllActivity all = Robolectric.buildActivity(OutPoliceAllActivity.class,
                new android.content.Intent(app(), OutPoliceAllActivity.class).putExtra("Position", 0)).setup().get();
        waitFor("first page", () -> rows(all).size() == 15);
        return all;
    }

    static List<?> rows(OutPoliceAllActivity all) {
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((RecyclerView) all.findViewById(R.id.scenic_rv)).getAdapter()).getData();
    }

    /** A page that fails keeps the rows and the count on screen; its footer asks for it again. */
    @Test
    public void failedPageKeepsTheRowsAndRetries() throws Exception {
        OutPoliceAllActivity all = periodScreen();
        RecyclerView rv = all.findViewById(R.id.scenic_rv);
        android.widget.ViewAnimator va = all.findViewById(R.id.scenic_va);
        // put returns the alarms array it replaces, so the array can be put back. While the key
        // holds a string, the next page request fails, as the footer text below confirms.
        Object alarms = StubServer.store.put("crossingAlarms", "down");
        rv.scrollToPosition(15);
        // The wait ends on either outcome, so a switch to the error view fails on the assertion
        // below rather than by timeout.
        waitFor("failed page", () -> va.getDisplayedChild() == 1 || texts(rv).contains("加载失败，请点我重试"));
        assertEquals(0, va.getDisplayedChild());
        assertEquals("17", HomeTest.text(all, R.id.tv_all));
        StubServer.store.put("crossingAlarms", alarms);
        // Position 15 is the load-more footer. Clicking it repeats the request, which now brings
        // the two missing rows.
        row(rv, 15).itemView.performClick();
        waitFor("second page", () -> rows(all).size() == 17);
    }

    /** A period chosen while a page of the last one is on its way lists the new period alone, page after page. */
    @Test
    public void periodChosenWhileAPageLoadsListsOnlyThatPeriod() throws Exception {
        LocalDate today = LocalDate.now();
        // A date in this year other than today: 1 January, or 2 January when today is 1 January.
        LocalDate other = today.getDayOfYear() == 1 ? today.plusDays(1) : today.withDayOfYear(1);
        for (int i = 0; i < 3; i++) {
            addAlarm(String.valueOf(90 + i), "mgc0001", "年内" + i, other + " 12:00:0" + i, "0");
        }
        OutPoliceAllActivity all = periodScreen();
        RecyclerView rv = all.findViewById(R.id.scenic_rv);
        android.support.v4.widget.SwipeRefreshLayout swipe = all.findViewById(R.id.swipeLayout);
        // The click happens while the lock is held. Once the lock is released, the late page of
        // today's alarms can arrive, and the year list must not take it in.
        synchronized (StubServer.class) { // the server answers today's second page only after the year is chosen
            rv.scrollToPosition(15);
            waitFor("page 2 asked for", () -> texts(rv).contains("正在加载中..."));
            all.findViewById(R.id.rbtn_year).performClick();
        }
        // Waits for the year's refresh to finish before asking for its second page.
        waitFor("year", () -> !swipe.isRefreshing());
        rv.scrollToPosition(15);
        // Twenty rows are today's seventeen plus the three earlier this year. Twenty distinct
        // names show that no row came in twice.
        waitFor("year's second page", () -> rows(all).size() == 20);
        assertEquals(20, rows(all).stream().map(r -> ((com.dravevel.activity.outpolice.bean.OutToatalBean.DataBean.ListBean) r).getName())
                .distinct().count());
    }

    /** The map tab's view made anew (the fragment kept) shows the picked day's alarms on its new map. */
    @Test
    public void mapMadeAnewShowsThePickedDay() throws Exception {
        OutPoliceMainActivity out = openOverview();
        // Keeps the fragment, not its view, because its view gets replaced. map.getView() is read
        // afresh inside the wait below.
        android.support.v4.app.Fragment map = out.getSupportFragmentManager().getFragments().get(0);
        // the old view's map went with it (a destroyed map view lets go of its AMap)
        assertTrue(PatrolTest.viewMadeAnew(out, map));
        pickNovember2020(out, R.id.tv_ele_event_time, 11);
        waitFor("5 markers", () -> markers(map.getView()).size() == 5);
    }
}
