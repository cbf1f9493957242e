/*
 * Tests the manager's patrol screens: the control room opened from the manager's home tile 8, the
 * day's overview with four pages, an event's detail, and the staff-position screen. Maps are read
 * through the PatrolManagerMap shadow registered in @Config, and helpers reach private fields of
 * the screens by reflection. Tests change the seeded records in StubServer.store and wait for the
 * screens to show the change. Each control room opened is kept in rooms so @After can cancel its
 * polling timer.
 */
package com.dravevel;

import android.app.Activity;
import android.app.Application;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.ele.ElectronManageListActivity;
import com.dravevel.activity.elemanager.EleManagerActivity;
import com.dravevel.activity.elemanager.EleTodayCollectXqActivity;
import com.dravevel.activity.elemanager.EleTodayOverviewActivity;
import com.dravevel.activity.elemanager.EleTodayOverviewXqActivity;
import com.dravevel.activity.elemanager.EleTodayRouteXqActivity;
import com.dravevel.activity.pic.BigImgActivity;
import com.dravevel.activity.trajectory.TrajectoryMapActivity;
import com.dravevel.entity.ElePersonBean;
import com.dravevel.personnelpos.PersonnelPosActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.Consts;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Patrol, manager side: the control room, the day's overview and the staff positions. */
@Config(shadows = {PatrolManagerMap.class, PatrolManagerMap.Line.class})
public class PatrolManagerTest extends AppTest {

    // ISO date shifted by days from today: shift -1 gives yesterday's yyyy-MM-dd, the form the
    // pickers show and the stored date-times begin with.
    static String day(int shift) {
        return LocalDate.now().plusDays(shift).toString();
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only in the object's own class, so a field declared in a
            // superclass fails here as an AssertionError.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** What the screen's map shows. */
    static PatrolManagerMap map(Activity a) {
        // The screen's private aMap is unwrapped to the PatrolManagerMap shadow that @Config
        // attaches to every AMap.
        return Shadow.extract(field(a, "aMap"));
    }

    static List<String> names(PatrolManagerMap map) {
        // Every marker's attached object must be an ElePersonBean.DatasBean; names come in drawing
        // order, without removed markers.
        return map.markers().stream().map(m -> ((ElePersonBean.DatasBean) m.getObject()).getName()).collect(Collectors.toList());
    }

    static List<String> line(PatrolManagerMap map) {
        // The points of all live lines, joined in drawing order, as LatLng strings so they compare
        // with track.
        return map.lines().stream().flatMap(p -> p.getPoints().stream()).map(LatLng::toString).collect(Collectors.toList());
    }

    /** The seeded positions of a person on a day, as the map's points. */
    static List<String> track(String personId, String date, String from, String to) {
        List<String> out = new ArrayList<>();
        for (Object o : StubServer.store.getJSONArray("positions")) {
            JSONObject p = (JSONObject) o;
            String t = p.getString("dateTime");
            // dateTime is "yyyy-MM-dd HH:mm:ss", so substring(11) is the time, and fixed-width
            // times compare correctly as strings; both bounds are inclusive. From "" to "~" takes
            // the whole day, since "" sorts before any time and "~" after every digit.
            if (p.getString("personId").equals(personId) && t.startsWith(date) && t.substring(11).compareTo(from) >= 0 && t.substring(11).compareTo(to) <= 0) {
                out.add(new LatLng(p.getDoubleValue("latitude"), p.getDoubleValue("longitude")).toString());
            }
        }
        return out;
    }

    /** Turns the open picker's wheels to the values, in order, and confirms. */
    static void pick(int... values) {
        // The picker is taken to be the most recently shown dialog.
        View root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are filled in the order SigninTest.wheels finds them; values are applied to them
        // by that index.
        SigninTest.wheels(root, wheels);
        for (int i = 0; i < values.length; i++) {
            NumberPicker w = wheels.get(i);
            int old = w.getValue();
            w.setValue(values[i]);
            // NumberPicker.setValue does not call the value-change listener, so the listener is
            // called by hand with the old and new values, as a user's turn would.
            if (shadowOf(w).getOnValueChangeListener() != null) {
                shadowOf(w).getOnValueChangeListener().onValueChange(w, old, values[i]);
            }
        }
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches any view whose text contains the word; the first match is
        // pressed.
        root.findViewsWithText(found, "确定", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
    }

    static void pickDate(String date) {
        LocalDate d = LocalDate.parse(date);
        // Yesterday, for example, becomes three wheel values: year, month from 1 to 12, day of
        // month.
        pick(d.getYear(), d.getMonthValue(), d.getDayOfMonth());
    }

    static RecyclerView.ViewHolder row(RecyclerView rv, int i) {
        return rv.findViewHolderForAdapterPosition(i);
    }

    // The figures in screen order: planned people, reported events, planned tasks, unfinished
    // tasks; the overview pages pair with them as pages 0, 3, 1 and 2.
    static List<String> counts(EleManagerActivity room) {
        return Arrays.asList(HomeTest.text(room, R.id.ac_Electron_tv_people), HomeTest.text(room, R.id.ac_Electron_tv_collect),
                HomeTest.text(room, R.id.ac_Electron_tv_luxian), HomeTest.text(room, R.id.ac_Electron_tv_wei));
    }

    private final List<EleManagerActivity> rooms = new ArrayList<>();

    EleManagerActivity openRoom() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        // Tile 8 is the control room in HomeTest's manager table.
        HomeTest.tapTile(main, 8);
        rooms.add(next(main, EleManagerActivity.class));
        return rooms.get(rooms.size() - 1);
    }

    /** The control room asks for positions every 5 s while shown; it must not go on asking in the next test. */
    @After
    public void stopPolling() {
        // Each timer keeps its own thread; a room left running would go on asking the stub for
        // positions during later tests.
        for (EleManagerActivity room : rooms) {
            ((Timer) field(room, "mTimer")).cancel();
        }
    }

    /** The data a statistics page was handed last, or null. */
    static JSONObject pushed(Activity a, int webView) {
        String url = shadowOf((WebView) a.findViewById(webView)).getLastLoadedUrl();
        // A statistics page receives its data as a javascript: URL calling setData with JSON; the
        // prefix and the closing parenthesis are cut off and the rest parsed, and any other last
        // URL gives null.
        return url.startsWith("javascript:setData(") ? JSON.parseObject(url.substring("javascript:setData(".length(), url.length() - 1)) : null;
    }

    static Dialog tapMarker(AMap.OnMarkerClickListener screen, Marker marker) {
        // The screens themselves are marker-click listeners; the dialog they open is the latest
        // one shown.
        screen.onMarkerClick(marker);
        return ShadowDialog.getLatestDialog();
    }

    /** Confirms the call question; the dialer opens with the number. */
    static void call(String phone) {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否要拨打" + phone, shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work the button posts, before the dialer intent is
        // looked for.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialer intent is read from the application's queue, not the activity's.
        assertEquals("tel:" + phone, shadowOf((Application) app()).getNextStartedActivity().getData().toString());
    }

    @Test
    public void controlRoomShowsTheDayItsStaffAndPickedDates() throws Exception {
        EleManagerActivity room = openRoom();
        // Seeded day: 2 people, 2 events, 3 tasks, 3 unfinished.
        waitFor("counts", () -> counts(room).equals(Arrays.asList("2", "2", "3", "3")));
        PatrolManagerMap map = map(room);
        // Three staff markers in drawing order; 1005's marker is the third.
        waitFor("staff", () -> names(map).equals(Arrays.asList("王建国", "孙主任", "周巡逻")));
        // Person 1005's one seeded fix of the day, at 08:20, must be where the third marker
        // stands.
        assertEquals(track("1005", day(0), "08:20:00", "08:20:00"), Arrays.asList(map.markers().get(2).getPosition().toString()));

        // a marker's dialog: call the person, or open the person's track
        Dialog d = tapMarker(room, map.markers().get(2));
        assertEquals(Arrays.asList("周巡逻", "13800000005", "魔鬼城景区", "查看轨迹", "取消"), texts(d.getWindow().getDecorView()));
        d.findViewById(R.id.bpop_img_phone).performClick();
        call("13800000005");
        // The second marker's dialog opens person 1004's track screen.
        tapMarker(room, map.markers().get(1)).findViewById(R.id.tv_elegui).performClick();
        TrajectoryMapActivity track = next(room, TrajectoryMapActivity.class);
        // From "" to "~" compares the drawn line with all of person 1004's positions of the day.
        waitFor("孙主任's track", () -> line(map(track)).equals(track("1004", day(0), "", "~")));

        // the positions are asked for again every 5 s: someone seen since shows up, and every old marker goes, also
        // those off the screen while it is zoomed in on 周巡逻
        LatLngBounds zoomed = LatLngBounds.builder().include(map.markers().get(2).getPosition()).build();
        // With this filter getMapScreenMarkers returns only the zoomed marker, while names() lists
        // every live marker, so an old marker not removed would show up twice.
        map.onScreen = m -> zoomed.contains(m.getPosition());
        // Person 1003 appears in the same area one second past midnight today, so the next
        // five-second poll picks the fix up.
        JSONObject seen = JSON.parseObject("{'personId':'1003','vcode':'mgc0001','latitude':'30.2701','longitude':'103.1275','address':'观景台'}");
        seen.put("dateTime", day(0) + " 00:00:01");
        StubServer.store.getJSONArray("positions").add(seen);
        waitFor("赵查看 on the map", () -> names(map).equals(Arrays.asList("王建国", "赵查看", "孙主任", "周巡逻")));

        // each date picker reloads its own part: the figures, the event statistics, the task statistics
        room.findViewById(R.id.tv_ele_event_toptime).performClick();
        // Picking yesterday on the top date reloads the figures alone; the event picker keeps
        // showing today.
        pickDate(day(-1));
        waitFor("yesterday's counts", () -> counts(room).equals(Arrays.asList("1", "1", "1", "1")));
        assertEquals(day(-1), HomeTest.text(room, R.id.tv_ele_event_toptime));
        assertEquals(day(0), HomeTest.text(room, R.id.tv_ele_event_time));
        room.findViewById(R.id.activity_electron_ll_collect).performClick();
        // Overview page 3 holds the events, and it shows the day picked above.
        View overview = pages(next(room, EleTodayOverviewActivity.class)).get(3).getView();
        waitFor("the overview of that day", () -> texts(overview).containsAll(Arrays.asList("1条", "指示牌倒伏", day(-1) + " 16:20:00")));
        room.findViewById(R.id.tv_ele_event_time).performClick();
        pickDate(day(-1));
        JSONObject events = JSON.parseObject("{'total':'1','unassigned':'0','unhandled':'1','handled':'0'}");
        // fastjson's equals compares the key-value maps, so key order does not matter; the values
        // are strings.
        waitFor("event figures", () -> events.equals(pushed(room, R.id.webView_ele_event)));
        room.findViewById(R.id.tv_ele_task_time).performClick();
        pickDate(day(-1));
        // The wait ends only once the reply for the picked day, with total 3, has been pushed, and
        // the split is then read from that same reply.
        waitFor("task figures", () -> pushed(room, R.id.webView_ele_task) != null && "3".equals(pushed(room, R.id.webView_ele_task).getString("total")));
        JSONObject tasks = pushed(room, R.id.webView_ele_task);
        assertEquals(Arrays.asList("1", "1", "1"), Arrays.asList(tasks.getString("onTime"), tasks.getString("late"), tasks.getString("expired")));

        room.findViewById(R.id.ac_electron_stv).performClick();
        Intent list = shadowOf(room).getNextStartedActivity();
        assertEquals(ElectronManageListActivity.class.getName(), list.getComponent().getClassName());
        // The list screen is told by an extra which list to show, here the manager's.
        assertEquals(Consts.ELEMANAGER, list.getStringExtra(Consts.ELELISTTYPE));
    }

    /** Planned people and tasks of the day; unfinished are those with a point waiting or expired; events by their day; other areas apart. */
    @Test
    public void dayFiguresCountPeopleTasksUnfinishedAndEvents() throws Exception {
        // 孙主任 checks in his two remaining points; another area has a task and an event today
        for (Object o : StubServer.store.getJSONArray("taskPoints")) {
            if (Arrays.asList("14", "15").contains(((JSONObject) o).getString("id"))) {
                ((JSONObject) o).put("status", "5");
            }
        }
        // This task and the event below belong to area other01, so today's figures must not count
        // them.
        JSONObject task = JSON.parseObject("{'id':'90','vcode':'other01','personId':'1003','routeId':'1','planTime':'08:00'}");
        task.put("date", day(0));
        StubServer.store.getJSONArray("patrolTasks").add(task);
        JSONObject event = JSON.parseObject("{'id':'90','vcode':'other01','eventName':'x','eventType':'protalEvent_1','walkId':'1003','status':'0'}");
        event.put("eventTime", day(0) + " 08:00:00");
        StubServer.store.getJSONArray("events").add(event);
        EleManagerActivity room = openRoom();
        // Only the unfinished figure drops, from 3 to 2, because person 1004's points are now all
        // checked in.
        waitFor("today", () -> counts(room).equals(Arrays.asList("2", "2", "3", "2")));

        // 周巡逻 cancels a point of his afternoon task and checks in the others; a cancelled point needs no check-in
        for (Object o : StubServer.store.getJSONArray("taskPoints")) {
            if (Arrays.asList("7", "8").contains(((JSONObject) o).getString("id"))) {
                ((JSONObject) o).put("status", "4");
            }
        }
        // Picking the shown date again reloads the figures from the store as it now stands.
        room.findViewById(R.id.tv_ele_event_toptime).performClick();
        pickDate(day(0));
        // With its other points checked in and its cancelled one left open, the last unfinished
        // task is done too: 2 becomes 1.
        waitFor("one unfinished", () -> counts(room).equals(Arrays.asList("2", "2", "3", "1")));

        // a day with nothing planned or reported
        room.findViewById(R.id.tv_ele_event_toptime).performClick();
        pickDate(day(-2));
        // Two days ago has one event and nothing planned.
        waitFor("two days ago", () -> counts(room).equals(Arrays.asList("0", "1", "0", "0")));
    }

    @SuppressWarnings("unchecked")
    static List<Fragment> pages(EleTodayOverviewActivity o) {
        // mFgList is the overview's page list, in pager order.
        return (List<Fragment>) field(o, "mFgList");
    }

    static RecyclerView list(EleTodayOverviewActivity o, int page) {
        // Every page lays out its rows in a RecyclerView under the same id, so the page's own view
        // must be searched.
        return pages(o).get(page).getView().findViewById(R.id.activity_electron_rv1);
    }

    @Test
    public void overviewListsTheDaysPlanAndEventsAndOpensPoints() throws Exception {
        for (Object o : StubServer.store.getJSONArray("taskPoints")) {
            if (Arrays.asList("14", "15").contains(((JSONObject) o).getString("id"))) {
                ((JSONObject) o).put("status", "4");
            }
        }
        EleManagerActivity room = openRoom();
        waitFor("counts", () -> counts(room).equals(Arrays.asList("2", "2", "3", "2")));
        room.findViewById(R.id.activity_electron_ll_wei).performClick();
        EleTodayOverviewActivity o = next(room, EleTodayOverviewActivity.class);
        // The unfinished figure opens the overview on page 2.
        assertEquals(2, ((ViewPager) o.findViewById(R.id.activity_electron_toatalnew_viewpager)).getCurrentItem());
        // All four pages load separately, so each is awaited before any is read.
        for (int i = 0; i < 4; i++) {
            RecyclerView page = list(o, i);
            waitFor("page " + i, () -> page.getChildCount() > 0);
        }

        assertEquals(Arrays.asList("计划巡检人数", "2人", "周巡逻", "(安保部 巡逻)", "共6条巡检线路", "孙主任", "(安保部 带班领导)", "共3条巡检线路"),
                texts(pages(o).get(0).getView()));
        row(list(o, 0), 0).itemView.findViewById(R.id.item_electro_ll).performClick();
        EleTodayOverviewXqActivity points = next(o, EleTodayOverviewXqActivity.class);
        // Points in planned order with their state; point 15 was cancelled above, so the last one
        // shows as cancelled.
        assertEquals(Arrays.asList("景区大门(08:00)", "按期完成07:55", "游客中心(08:30)", "未开始", "观景台(09:00)", "未开始",
                "停车场(14:00)", "未开始", "魔鬼城入口(14:30)", "未开始", "雅丹栈道(15:00)", "已取消"),
                texts(points.findViewById(R.id.ele_query_rv)));

        assertEquals(Arrays.asList("计划巡检任务", "3条", "东线巡逻路线", "景区大门→游客中心→观景台", "周巡逻巡检", "西线巡逻路线",
                "停车场→魔鬼城入口→雅丹栈道", "孙主任巡检", "西线巡逻路线", "停车场→魔鬼城入口→雅丹栈道", "周巡逻巡检"), texts(pages(o).get(1).getView()));
        row(list(o, 1), 1).itemView.findViewById(R.id.item_electro_ll).performClick();
        EleTodayOverviewXqActivity route = next(o, EleTodayOverviewXqActivity.class);
        assertEquals(Arrays.asList("点位：", "停车场→魔鬼城入口→雅丹栈道", "路线：", "西线巡逻路线", "停车场→魔鬼城入口→雅丹栈道", "人员：", "孙主任(安保部带班领导)"),
                texts(route.findViewById(R.id.ll_top)));

        // 孙主任 has checked in everything: his task is not unfinished
        assertEquals(Arrays.asList("未完成任务", "2条", "东线巡逻路线", "景区大门→游客中心→观景台", "周巡逻巡检", "西线巡逻路线",
                "停车场→魔鬼城入口→雅丹栈道", "周巡逻巡检"), texts(pages(o).get(2).getView()));
        // Row 0 is the first unfinished task; its detail lists its three points.
        row(list(o, 2), 0).itemView.findViewById(R.id.item_electro_ll).performClick();
        EleTodayRouteXqActivity unfinished = next(o, EleTodayRouteXqActivity.class);
        waitFor("its points", () -> ((RecyclerView) unfinished.findViewById(R.id.ac_electron_routxq_rv)).getChildCount() == 3);
        assertEquals(Arrays.asList("事件详情", "周巡逻", "安保部巡逻", "东线巡逻路线", "景区大门", day(0) + " 08:00:00  已经巡检", "游客中心",
                day(0) + " 08:30:00  未巡检", "观景台", day(0) + " 09:00:00  未巡检"), texts(unfinished.getWindow().getDecorView()));

        assertEquals(Arrays.asList("上报事件", "2条", "儿童走失", "未分配", "雅丹栈道", "孙主任", day(0) + " 10:40:00", "栈道护栏松动", "未分配",
                "观景台", "周巡逻", day(0) + " 09:12:00"), texts(pages(o).get(3).getView()));
        // The second event row carries event id 1, handed on as Consts.EleId.
        row(list(o, 3), 1).itemView.performClick();
        assertEquals(1, next(o, EleTodayCollectXqActivity.class).getIntent().getIntExtra(Consts.EleId, 0));
    }

    static List<Integer> thumbnails(RecyclerView rows) {
        List<Integer> out = new ArrayList<>();
        // Walks every adapter position, so each row must be laid out; a row with no image adapter
        // counts as 0.
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.Adapter<?> a = ((RecyclerView) row(rows, i).itemView.findViewById(R.id.item_manage_co_rv)).getAdapter();
            out.add(a == null ? 0 : a.getItemCount());
        }
        return out;
    }

    /** Each event row shows its own images, also when a pull reloads the page and rows are reused. */
    @Test
    public void overviewEventRowsShowTheirOwnImagesAfterAReload() throws Exception {
        EleManagerActivity room = openRoom();
        room.findViewById(R.id.activity_electron_ll_collect).performClick();
        EleTodayOverviewActivity o = next(room, EleTodayOverviewActivity.class);
        RecyclerView events = list(o, 3);
        waitFor("events", () -> events.getChildCount() == 2);
        // The first event has no images and the second has two.
        assertEquals(Arrays.asList(0, 2), thumbnails(events));
        // an event without images reported since heads the list after a pull
        JSONObject event = JSON.parseObject("{'id':'90','vcode':'mgc0001','eventName':'x','eventType':'protalEvent_1','walkId':'1005','status':'0','eventAccessory':''}");
        event.put("eventTime", day(0) + " 23:59:59");
        StubServer.store.getJSONArray("events").add(event);
        ((SwipeRefreshLayout.OnRefreshListener) field(pages(o).get(3).getView().findViewById(R.id.refresh_elecmanage), "mListener")).onRefresh();
        waitFor("reloaded", () -> events.getChildCount() == 3);
        // The new row shows 0 images, and the two reused rows keep 0 and 2 instead of showing
        // images from an earlier bind.
        assertEquals(Arrays.asList(0, 0, 2), thumbnails(events));
    }

    /** A tapped image opens the viewer on that image, also when the event's or the result's video comes first. */
    @Test
    public void eventDetailOpensTheTappedImageBesideAVideo() throws Exception {
        JSONObject e = PatrolTest.stored("events", "3");
        // Event 3 gets a video and two images for the report, and another video and two images for
        // the result.
        e.put("eventVideo", "http://service.example/api/file?id=6.mp4");
        e.put("eventAccessory", "http://service.example/api/file?id=4,http://service.example/api/file?id=3");
        e.put("dealwithVideo", "http://service.example/api/file?id=7.mp4");
        e.put("dealwithPicture", "http://service.example/api/file?id=5,http://service.example/api/file?id=1");
        LoginTest.logIn("manager", "manager123");
        // Built straight from an intent carrying event id 3, after a log-in.
        EleTodayCollectXqActivity detail = Robolectric.buildActivity(EleTodayCollectXqActivity.class,
                new Intent().putExtra(Consts.EleId, 3)).setup().get();
        RecyclerView reported = detail.findViewById(R.id.item_rv);
        RecyclerView result = detail.findViewById(R.id.rv_showimg);
        // Three rows each: the video, then two images.
        waitFor("detail", () -> reported.getChildCount() == 3 && result.getChildCount() == 3);
        // Row 2 is the report's second image, listed second in eventAccessory.
        row(reported, 2).itemView.findViewById(R.id.item_ele_img).performClick();
        assertEquals("http://service.example/api/file?id=3", viewed(detail));
        row(result, 2).itemView.findViewById(R.id.item_ele_img).performClick();
        assertEquals("http://service.example/api/file?id=1", viewed(detail));
    }

    /** The image the viewer that the screen opened shows first. */
    static String viewed(Activity a) {
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), big.getComponent().getClassName());
        List<String> images = big.getStringArrayListExtra("imgList");
        int position = big.getIntExtra("position", -1);
        // An out-of-range position comes back as text, so the assertion shows the position that
        // was sent.
        return position >= 0 && position < images.size() ? images.get(position) : "none at " + position;
    }

    static PersonnelPosActivity positions(String kind) {
        // The kind of staff goes in the "mLocationStatus" extra.
        Intent i = new Intent(app(), PersonnelPosActivity.class).putExtra("mLocationStatus", kind);
        return Robolectric.buildActivity(PersonnelPosActivity.class, i).setup().get();
    }

    /** Opened by intent: its buttons in the control room show only in another build. */
    @Test
    public void staffPositionsByKindWithSearchCallAndTrack() throws Exception {
        LoginTest.logIn("manager", "manager123");
        PersonnelPosActivity pos = positions("security");
        RecyclerView list = pos.findViewById(R.id.list_view);
        waitFor("security staff", () -> list.getChildCount() == 3);
        assertEquals(Arrays.asList("人员列表", "孙主任", "安保部(带班领导)", "联系电话 :  13800000004", "当前位置 :  魔鬼城景区", "轨迹",
                "周巡逻", "安保部(巡逻)", "联系电话 :  13800000005", "当前位置 :  魔鬼城景区", "轨迹"), texts(list));
        PatrolManagerMap map = map(pos);
        assertEquals(Arrays.asList("孙主任", "周巡逻"), names(map));

        EditText search = pos.findViewById(R.id.searchET);
        search.setText("周");
        // The key handler is called directly with an Enter key-up, as a keyboard's search key
        // would send it.
        pos.onKey(search, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("found", () -> names(map).equals(Arrays.asList("周巡逻")));
        // Position 1, after the header, now holds the only match.
        assertEquals("周巡逻", ((TextView) row(list, 1).itemView.findViewById(R.id.tv_name)).getText().toString());
        pos.findViewById(R.id.contact_cancel).performClick();
        waitFor("all again", () -> names(map).size() == 2);

        // Once the search is cleared, position 1 is person 1004 again, whose number is dialled.
        row(list, 1).itemView.findViewById(R.id.img_call).performClick();
        call("13800000004");
        Dialog d = tapMarker(pos, map.markers().get(1));
        assertEquals(Arrays.asList("周巡逻", "安保部(巡逻)", "联系电话 : 13800000005", "当前位置 : 魔鬼城景区", "查看轨迹", "取消"),
                texts(d.getWindow().getDecorView()));
        d.findViewById(R.id.tv_guiji).performClick();
        // The track screen gets the person id as an int under "persionid".
        assertEquals(1005, next(pos, TrajectoryMapActivity.class).getIntent().getIntExtra("persionid", 0));

        PersonnelPosActivity managers = positions("manager");
        waitFor("managers", () -> names(map(managers)).equals(Arrays.asList("王建国")));
        PersonnelPosActivity cleaners = positions("cleaning");
        // A kind with nobody hides the list panel and leaves the map empty.
        waitFor("nobody", () -> cleaners.findViewById(R.id.scroll_down_layout).getVisibility() == View.GONE);
        assertEquals(0, map(cleaners).markers().size());
    }

    /** Markers panned off the screen go too when a search or its clearing redraws the staff. */
    @Test
    public void searchRedrawsOffScreenMarkersToo() throws Exception {
        LoginTest.logIn("manager", "manager123");
        PersonnelPosActivity pos = positions("security");
        PatrolManagerMap map = map(pos);
        waitFor("security staff", () -> names(map).size() == 2);
        // Only person 1004's marker counts as on the screen, so the matching marker is off it.
        map.onScreen = m -> "孙主任".equals(((ElePersonBean.DatasBean) m.getObject()).getName());
        EditText search = pos.findViewById(R.id.searchET);
        search.setText("周");
        pos.onKey(search, KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor("found", () -> !names(map).contains("孙主任"));
        // The matching marker must be there once: an off-screen marker kept over the redraw would
        // make it appear twice.
        assertEquals(Arrays.asList("周巡逻"), names(map));
        // Now no marker counts as on the screen, so clearing the search must also remove every
        // marker it finds off the screen before drawing all of them again.
        map.onScreen = m -> false;
        pos.findViewById(R.id.contact_cancel).performClick();
        waitFor("all again", () -> names(map).contains("孙主任"));
        assertEquals(Arrays.asList("孙主任", "周巡逻"), names(map));
    }
}
