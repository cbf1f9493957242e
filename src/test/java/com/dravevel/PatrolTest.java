/*
 * Robolectric tests that drive the staff and manager patrol screens end to end, against the
 * in-memory data of StubServer, and check what the screens show and what was stored. Each test
 * signs in through LoginTest, opens a screen by tapping views or building the activity with
 * Robolectric, and waits for asynchronous loads before it asserts. The static helpers share one
 * way of reading the UI: all() walks a view tree in order, and clickText() and pick() act on what
 * it finds. Map content is read from the PatrolManagerMap shadows that the class-level @Config
 * installs. Stored rows come from StubServer.store, which is static, so a test that edits it, such
 * as clearing a point's latitude, changes the data that later screens load.
 */
package com.dravevel;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Environment;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.EleFollowDetailActivity;
import com.dravevel.activity.EleFollowListActivity;
import com.dravevel.activity.ele.EleAnListXqActivity;
import com.dravevel.activity.ele.ScenicMapActivity;
import com.dravevel.activity.GuideActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.ele.EleColoctActivity;
import com.dravevel.activity.ele.ElectronManageListActivity;
import com.dravevel.activity.ele.ElectronicPatrolActivity;
import com.dravevel.activity.elemanager.EleTodayCollectXqActivity;
import com.dravevel.view.imgselect.MultiImageSelectorActivity;
import com.dravevel.view.stateload.MultipleStatusView;
import com.dravevel.activity.ele.fragment.EleMeMapFragment;
import com.dravevel.activity.ele.fragment.ElePlanMapFragment;
import com.dravevel.activity.ele.WalkRouteCalculateActivity;
import com.dravevel.activity.mine.RouteActivity;
import com.dravevel.activity.mine.TaskActivity;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.model.NaviLatLng;
import com.dravevel.scenic.mgc.R;
import com.dravevel.services.LocationService;
import com.dravevel.util.Consts;
import com.dravevel.util.SPUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static com.dravevel.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Electronic patrol, staff side: the patrol home, event reports and handling, task points and tracking. */
@Config(shadows = {PatrolManagerMap.class, PatrolManagerMap.Line.class})
public class PatrolTest extends AppTest {

    // Finds the fragment's map view by R.id.map and extracts the shadow of its map, which is a
    // PatrolManagerMap because of the @Config shadows, so markers() and lines() show what the
    // fragment drew. The fragment must already have a view, or getView() is null and this throws.
    static PatrolManagerMap map(Fragment f) {
        return Shadow.extract(((TextureMapView) f.getView().findViewById(R.id.map)).getMap());
    }

    // Returns the first added support fragment of that class, or null while none is added yet.
    // This is why the tests wait for a non-null result after switching tabs before they read its
    // map.
    static Fragment fragment(FragmentActivity a, Class<?> cls) {
        return a.getSupportFragmentManager().getFragments().stream().filter(cls::isInstance).findFirst().orElse(null);
    }

    // Gives an ISO yyyy-MM-dd string for today plus shift days, from the JVM clock and default
    // zone. The first seven characters give the year-month that the month-based checks below
    // compare.
    static String day(int shift) {
        return LocalDate.now().plusDays(shift).toString();
    }

    /** Sets the open picker's wheels (in order) and confirms it. */
    static void pick(int... values) {
        // Takes the wheels from the latest dialog in view-tree order, so values[i] goes to the
        // i-th NumberPicker. Passing more values than there are wheels throws
        // IndexOutOfBoundsException.
        View d = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        for (int i = 0; i < values.length; i++) {
            all(d, NumberPicker.class).get(i).setValue(values[i]);
        }
        // Idling the main looper after the confirm lets the dialog's listener update the screen
        // before the caller asserts.
        clickText(d, "确定");
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Collects views depth first in pre-order and includes the root when it matches, so the list
    // order follows the layout order that pick() and clickText() rely on.
    static <T extends View> List<T> all(View v, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(v)) {
            out.add(type.cast(v));
        }
        // The instanceof test is in the loop condition, so for a leaf View the loop body never
        // runs and getChildCount is never called on it.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        }
        return out;
    }

    /** Clicks the shown text (a tab's title: its clickable cell). */
    static void clickText(View root, String text) {
        // The text must match exactly and the view must be VISIBLE. Only the first such view is
        // clicked. If nothing matches, the method returns without doing anything, and the failure
        // shows later in the caller's wait.
        for (TextView v : all(root, TextView.class)) {
            if (text.equals(v.getText().toString()) && v.getVisibility() == View.VISIBLE) {
                (v.isClickable() ? v : (View) v.getParent()).performClick();
                return;
            }
        }
    }

    // Signs in with the staff account, taps the third home tile (index 2) and returns the patrol
    // activity it started.
    static ElectronicPatrolActivity openPatrol() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        HomeTest.tapTile(main, 2);
        return next(main, ElectronicPatrolActivity.class);
    }

    @Test
    public void patrolHomeShowsPlanTrackStatisticsAndTasksAndReloadsForAPickedDay() throws Exception {
        ElectronicPatrolActivity a = openPatrol();
        // upcoming tasks with points still to check in: today's two routes and tomorrow's, by date and time
        RecyclerView tasks = a.findViewById(R.id.ac_electron_an_rv);
        // Waits for three rows because the row count stays at -1 until an adapter is set. This
        // comes from rows().
        waitFor("tasks", () -> rows(tasks) == 3);
        // Each task row reads as a route name followed by its date, so three rows flatten into six
        // texts.
        assertEquals(Arrays.asList("东线巡逻路线", day(0), "西线巡逻路线", day(0), "东线巡逻路线", day(1)), texts(tasks));
        // today's plan: the six points of both routes in walking order, joined by one line
        PatrolManagerMap plan = map(fragment(a, ElePlanMapFragment.class));
        waitFor("plan markers", () -> plan.markers().size() == 6);
        // The first marker is checked by its exact position, which tests that the points are drawn
        // in walking order.
        assertEquals(new LatLng(30.266161, 103.124112), plan.markers().get(0).getPosition());
        assertEquals(6, plan.lines().get(0).getPoints().size());
        // my track of today, on the second tab
        clickText(a.findViewById(R.id.ele_tl_1), "我的轨迹");
        waitFor("my tab", () -> fragment(a, EleMeMapFragment.class) != null);
        PatrolManagerMap me = map(fragment(a, EleMeMapFragment.class));
        waitFor("my track", () -> me.lines().size() == 1);
        assertEquals(4, me.lines().get(0).getPoints().size());
        // This is the fourth and last track point, with latitude compared to within 1e-6.
        assertEquals(30.2686, me.lines().get(0).getPoints().get(3).latitude, 1e-6);
        // the statistics page, once loaded, gets this month's figures of my check-points
        WebView web = a.findViewById(R.id.webView_ele_an);
        assertEquals("https://service.example/dist_app/view/inspection-statistics.html", shadowOf(web).getLastLoadedUrl());
        // Robolectric's WebView loads nothing, so the test calls onPageFinished itself. The app
        // then sends its data with a javascript: URL, and that shows up as the last loaded URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        String month = day(0).substring(0, 7);
        // Yesterday's points count toward this month's statistics only when yesterday is in the
        // same month. The flag is 1 or 0 and scales the expected figures.
        int yesterday = day(-1).startsWith(month) ? 1 : 0;
        // The same applies to tomorrow. For example, on the first of a month yesterday's flag is
        // 0, so if tomorrow is in the month the total expected is 6 + 0 + 3 = 9.
        int tomorrow = day(1).startsWith(month) ? 1 : 0;
        waitFor("statistics", () -> shadowOf(web).getLastLoadedUrl().startsWith("javascript:setData("));
        // The anchored regex keeps only the argument of setData(...). The greedy (.*) keeps any
        // parentheses that sit inside the JSON.
        JSONObject stats = JSON.parseObject(shadowOf(web).getLastLoadedUrl().replaceAll("^javascript:setData\\((.*)\\)$", "$1"));
        // Each route day adds three points: today has six, and yesterday and tomorrow add three
        // each when they fall in this month.
        assertEquals(6 + 3 * yesterday + 3 * tomorrow, stats.getIntValue("total"));
        // One of today's points counts as on time, and yesterday adds one more when it falls in
        // this month.
        assertEquals(1 + yesterday, stats.getIntValue("onTime"));
        // the history picker's yesterday: that day's tasks, plan (checked in, late, expired) and track
        a.findViewById(R.id.tv_ele_event_toptime).performClick();
        LocalDate y = LocalDate.now().minusDays(1);
        // The history picker's wheels are year, month and day, in that order, and they are filled
        // with yesterday's values.
        pick(y.getYear(), y.getMonthValue(), y.getDayOfMonth());
        assertEquals(day(-1), text(a, R.id.tv_ele_event_toptime));
        waitFor("yesterday's task", () -> rows(tasks) == 1);
        assertEquals(Arrays.asList("东线巡逻路线", day(-1)), texts(tasks));
        waitFor("yesterday's plan", () -> plan.markers().size() == 3);
        // Yesterday's track is added as a second line, so the map now holds today's line and
        // yesterday's three-point line.
        waitFor("yesterday's track", () -> me.lines().size() == 2 && me.lines().get(1).getPoints().size() == 3);
        // a task opens its points
        tasks.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Tapping the task row adds a row for its points below it, so the count goes from 1 to 2.
        // Tapping that new row then opens the task screen.
        waitFor("expanded", () -> rows(tasks) == 2);
        tasks.findViewHolderForAdapterPosition(1).itemView.performClick();
        TaskActivity task = next(a, TaskActivity.class);
        RecyclerView points = task.findViewById(R.id.task_rv);
        waitFor("task points", () -> rows(points) == 3);
        assertEquals("执行任务", text(task, R.id.headerTitleTV));
    }

    @Test
    public void aRecreatedPlanOrTrackMapViewShowsItsDataAndTheOldOneIsReleased() throws Exception {
        ElectronicPatrolActivity a = openPatrol();
        Fragment plan = fragment(a, ElePlanMapFragment.class);
        // Waits on the plan's first map before it is recreated, so there is data that the new map
        // view has to show again.
        waitFor("plan markers", () -> map(plan).markers().size() == 6);
        assertTrue(viewMadeAnew(a, plan));
        // so is my track's, on the second tab, whose new map shows the track again
        clickText(a.findViewById(R.id.ele_tl_1), "我的轨迹");
        waitFor("my tab", () -> fragment(a, EleMeMapFragment.class) != null);
        Fragment mine = fragment(a, EleMeMapFragment.class);
        waitFor("my track", () -> map(mine).lines().size() == 1);
        assertTrue(viewMadeAnew(a, mine));
        // This wait repeats the earlier one because the recreated map view starts with a fresh
        // map, which gets its line only when the fragment draws again.
        waitFor("my track on the new map", () -> map(mine).lines().size() == 1);
        a.findViewById(R.id.tv_ele_event_toptime).performClick();
        LocalDate y = LocalDate.now().minusDays(1);
        // Picking a day after the view was recreated checks that the reload draws on the new map,
        // not on the released one.
        pick(y.getYear(), y.getMonthValue(), y.getDayOfMonth());
        waitFor("yesterday's plan on the new map", () -> map(plan).markers().size() == 3);
    }

    /** Makes the fragment's view anew, the fragment kept, as a pager or the back stack does; true when the old map view let its map go. */
    static boolean viewMadeAnew(FragmentActivity a, Fragment f) {
        // Keeps a reference to the old map view before the detach, because after the attach
        // findViewById returns the new one.
        View old = f.getView().findViewById(R.id.map);
        // commitNow runs each transaction at once, so the view is destroyed and then built again
        // before this method reads the old view.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        // Reads the old view's private aMap field through field(). That looks only at the view's
        // own class, so the field has to be declared there.
        return field(old, "aMap") == null;
    }

    static TaskActivity openTodaysTasks(MainActivity main) throws Exception {
        // Opens the Me tab first, because the task entry is reached from that tab.
        main.findViewById(R.id.meLL).performClick();
        main.findViewById(R.id.ll_task).performClick();
        return next(main, TaskActivity.class);
    }

    static int rows(RecyclerView rv) {
        // Returns -1 when there is no adapter yet, so any wait on a row count stays false until
        // the list has an adapter.
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static View row(RecyclerView rv, int position) {
        // Only rows that are laid out have a view holder. For any other position the holder is
        // null and this throws NullPointerException.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void todaysTaskPointsSearchCheckInOnlyWithin500MetresAndTheRouteThere() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        // 444 m south of 游客中心, 844 m from 观景台
        setPlace(30.264900, 103.126200, "魔鬼城景区南门");
        TaskActivity task = openTodaysTasks(main);
        assertEquals("今日任务", text(task, R.id.headerTitleTV));
        RecyclerView points = task.findViewById(R.id.task_rv);
        waitFor("today's points", () -> rows(points) == 6);
        // The texts of a row read as index, name, content, status (or the check-in time with its
        // status) and the route link.
        assertEquals(Arrays.asList("1", "景区大门", "检查大门闸机、消防栓", day(0) + " 07:55:12按期完成", "查看路线"), texts(row(points, 0)));
        assertEquals(Arrays.asList("2", "游客中心", "检查服务台、急救箱", "打卡", "查看路线"), texts(row(points, 1)));
        assertEquals(day(0) + " 15:00:00任务已取消", texts(row(points, 5)).get(3));
        // the search keeps the points whose name has the text
        EditText search = task.findViewById(R.id.searchET);
        search.setText("观景");
        // The search runs from the editor action, so the test sends IME_ACTION_SEARCH after
        // setting the text. An empty text brings all six points back.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("found", () -> rows(points) == 1);
        assertEquals("观景台", texts(row(points, 0)).get(1));
        search.setText("");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor("all again", () -> rows(points) == 6);
        // 844 m away: refused, nothing stored
        row(points, 2).findViewById(R.id.tv_daka).performClick();
        waitForToast("您不在巡检点附近不能打卡!!");
        // The refused check-in leaves the stored task point at status "3".
        assertEquals("3", stored("taskPoints", "6").getString("status"));
        // 444 m away: checked in, on time up to the planned time, else late
        boolean onTime = LocalTime.now().isBefore(LocalTime.of(8, 30));
        row(points, 1).findViewById(R.id.tv_daka).performClick();
        waitForToast(onTime ? "打卡成功,按期完成" : "打卡成功,延迟完成");
        assertEquals(onTime ? "4" : "5", stored("taskPoints", "5").getString("status"));
        waitFor("row done", () -> texts(row(points, 1)).get(3).endsWith(onTime ? "按期完成" : "延迟完成"));
        assertTrue(texts(row(points, 1)).get(3).startsWith(day(0)));
        // the reloaded rows still waiting for a check-in read 打卡, whatever row sat in their place before
        for (int i = 2; i <= 4; i++) {
            assertEquals("打卡", texts(row(points, i)).get(3));
        }
        // a done point is not checked in again
        row(points, 1).findViewById(R.id.tv_daka).performClick();
        row(points, 0).findViewById(R.id.tv_daka).performClick();
        // Tapping the done row and the already finished first row does not change the stored
        // status.
        assertEquals(onTime ? "4" : "5", stored("taskPoints", "5").getString("status"));
        // the route to a point, and walking navigation there
        row(points, 1).findViewById(R.id.tv_route_line).performClick();
        RouteActivity route = next(task, RouteActivity.class);
        // The route screen shows the straight-line distance to the point, here 400 metres.
        assertEquals("直线距离：400米", text(route, R.id.route_distance));
        route.findViewById(R.id.route_navi).performClick();
        // Gets the navigation engine with the walking screen as its context, then reads its
        // private fields by reflection.
        Object engine = AMapNavi.getInstance(next(route, WalkRouteCalculateActivity.class));
        // Waits until the engine's naviType field becomes 1.
        waitFor("navigating", () -> (int) field(engine, "naviType") == 1);
        // The destination is the point at 30.2689, and the start is the place the test set,
        // 30.264900, that is 30.2649.
        assertEquals(30.2689, ((NaviLatLng) field(engine, "to")).getLatitude(), 1e-9);
        assertEquals(30.2649, ((NaviLatLng) field(engine, "from")).getLatitude(), 1e-9);
    }

    @Test
    public void aTaskPointIsNeitherCheckedInNorRoutedBeforeAFixOrWithoutItsPlace() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        // Clears the latitude of patrol point 3 in the shared store before the screen loads, so
        // that point has no place. The test never sets a place, so no position is known.
        stored("patrolPoints", "3").put("latitude", "");
        TaskActivity task = openTodaysTasks(main);
        RecyclerView points = task.findViewById(R.id.task_rv);
        waitFor("today's points", () -> rows(points) == 6);
        // no fix yet
        row(points, 1).findViewById(R.id.tv_daka).performClick();
        waitForToast("定位失败!");
        // Lets pending work finish, so the check of the stored status is not made before a late
        // upload could have run.
        settle();
        assertEquals("3", stored("taskPoints", "5").getString("status"));
        // 观景台 has no latitude
        row(points, 2).findViewById(R.id.tv_daka).performClick();
        waitForToast("当前点位为空");
        row(points, 1).findViewById(R.id.tv_route_line).performClick();
        waitForToast("定位失败!");
        // The route request with no position starts no activity.
        assertEquals(null, shadowOf(task).getNextStartedActivity());
    }

    static void confirm() {
        // Clicks the latest alert's positive button, then idles the main looper so the confirmed
        // action runs before the caller checks the button text.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void trackingUploadsMyPositionsUntilStoppedAndTheyShowInMyTrack() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        setPlace(30.267000, 103.125000, "魔鬼城景区游客中心");
        TaskActivity task = openTodaysTasks(main);
        TextView button = task.findViewById(R.id.task_subtn);
        waitFor("points", () -> button.getVisibility() == View.VISIBLE);
        assertEquals("开始", button.getText().toString());
        button.performClick();
        // Starting tracking needs this confirmation, and only then does the button read 停止.
        confirm();
        assertEquals("停止", button.getText().toString());
        // The started service is read from the application's shadow. It is the request to run
        // LocationService.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run a started service, so the test builds LocationService from the
        // same intent and calls create and startCommand with flags 0 and startId 1.
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create().startCommand(0, 1);
        // Holds the live positions array from the store, so the waits see each upload as the array
        // grows.
        JSONArray positions = StubServer.store.getJSONArray("positions");
        // After the first upload there are 11 positions. Each later move of the place adds one
        // more.
        waitFor("first upload", () -> positions.size() == 11);
        setPlace(30.267800, 103.125900, "魔鬼城景区游客中心北");
        waitFor("second upload", () -> positions.size() == 12);
        // The upload at index 11 carries personId "1005" and the new latitude, 30.2678.
        assertEquals(Arrays.asList("1005", "30.2678"), fields(positions.getJSONObject(11), "personId", "latitude"));
        // stopping: the service is stopped and the button offers to start again
        button.performClick();
        confirm();
        assertEquals("开始", button.getText().toString());
        // Stopping asks to stop the same intent that was started.
        assertEquals(started, shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService());
        service.destroy();
        setPlace(30.268000, 103.126000, null);
        settle();
        // After the service is destroyed, a new place adds no position, and the count stays at 12.
        assertEquals(12, positions.size());
        // the uploads are the end of my track of the day
        ElectronicPatrolActivity a = Robolectric.buildActivity(ElectronicPatrolActivity.class).setup().get();
        clickText(a.findViewById(R.id.ele_tl_1), "我的轨迹");
        waitFor("my tab", () -> fragment(a, EleMeMapFragment.class) != null);
        PatrolManagerMap me = map(fragment(a, EleMeMapFragment.class));
        waitFor("my track", () -> me.lines().size() == 1);
        // Today's four track points plus the two uploads make six, and the last of them is the
        // second upload.
        assertEquals(6, me.lines().get(0).getPoints().size());
        assertEquals(30.2678, me.lines().get(0).getPoints().get(5).latitude, 1e-9);
    }

    /** The device's media scanner, which Android asks to scan a camera's or recorder's output file of an app targeting API 28: it keeps the file's own Uri. */
    public static class MediaScanner extends ContentProvider {
        /**
         * Treats arg as a file path and answers with that file's own file: Uri under EXTRA_STREAM.
         */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(arg)));
            return out;
        }

        // nothing else is asked of it
        @Override public boolean onCreate() { return true; }
        /**
         * These are stubs. query, getType and insert return null, and delete and update report 0
         * rows.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    // The base64 text is decoded once when the class loads. The resulting bytes are written as the
    // camera's and the gallery's image files.
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");

    /** A file in the app's cache dir holding the bytes, as a camera, recorder or gallery would leave it. */
    static File file(String name, byte[] bytes) throws Exception {
        // Files.write creates the file, or truncates it when it already exists, so a name used
        // again is overwritten.
        File f = new File(app().getCacheDir(), name);
        Files.write(f.toPath(), bytes);
        return f;
    }

    /** Taps the photo grid's add cell and chooses the camera (0) or the gallery (1): returns the request started. */
    static ShadowActivity.IntentForResult addPhoto(Activity a, int source) {
        GridView grid = a.findViewById(R.id.grid_upload_pictures);
        // The add cell is the last item of the grid, so the click is on position count - 1, with
        // no view passed.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        // The source dialog has a single wheel, and its value chooses camera or gallery.
        pick(source);
        return forResult(a);
    }

    /** The latest request for a result (the stack holds every screen's, and plain starts as -1). */
    static ShadowActivity.IntentForResult forResult(Activity a) {
        ShadowActivity.IntentForResult latest = null;
        // Drains the whole queue and keeps the first entry whose requestCode is not -1. A later
        // call therefore starts from an empty queue.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(a).getNextStartedActivityForResult()) != null; ) {
            if (latest == null && r.requestCode != -1) {
                latest = r;
            }
        }
        return latest;
    }

    /** The camera's answer: the photo written where it was asked to go. */
    static void takePhoto(Activity a, ShadowActivity.IntentForResult camera) throws Exception {
        Uri out = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes the image to the path given in EXTRA_OUTPUT and answers RESULT_OK with no data
        // intent, so the screen has to read the file it asked for.
        Files.write(new File(out.getPath()).toPath(), PNG);
        shadowOf(a).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** The recorder's answer: a video written where it was asked to go, handed back by its Uri. */
    static void recordVideo(Activity a, byte[] video) throws Exception {
        a.findViewById(R.id.fiv_show).performClick();
        // Idles the looper so the recorder request started by the tap is queued before forResult
        // reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult recorder = forResult(a);
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, recorder.intent.getAction());
        Uri out = recorder.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(out.getPath()).toPath(), video);
        // Unlike the camera, this answer hands the output Uri back as the data of the result
        // intent.
        shadowOf(a).receiveResult(recorder.intent, Activity.RESULT_OK, new Intent().setData(out));
    }

    /** The bytes of an uploaded file, from its URL. */
    static byte[] uploaded(String url) {
        // The file id is the part of the URL after "id=". Its stored row holds the bytes in base64
        // under "data". If no such row exists, getString is called on null.
        return Base64.getDecoder().decode(stored("files", url.substring(url.indexOf("id=") + 3)).getString("data"));
    }

    @Test
    public void reportAnEventWithPhotosAndVideoAtMyPlaceThenItIsListed() throws Exception {
        // Registers MediaScanner under the MediaStore authority, so the screen's call to that
        // provider gets a file Uri back.
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        setPlace(30.272400, 103.129700, "魔鬼城景区观景台");
        ElectronicPatrolActivity patrol = openPatrol();
        // Waits until the patrol screen has a latitude, so the report screen opens with the place
        // already known.
        waitFor("fix", () -> !patrol.getLat().isEmpty());
        patrol.findViewById(R.id.tv_colect).performClick();
        EleColoctActivity report = next(patrol, EleColoctActivity.class);
        assertEquals("魔鬼城景区观景台", text(report, R.id.collect_di));
        ((EditText) report.findViewById(R.id.tv_content_yan)).setText("观景台护栏断裂");
        // type and content are required
        report.findViewById(R.id.ac_electron_tv_queding).performClick();
        waitForToast("请选择事件类型!");
        report.findViewById(R.id.btn_typeshijian).performClick();
        // Value 0 on the type wheel gives the first type, 公共设施.
        pick(0);
        assertEquals("公共设施", text(report, R.id.btn_typeshijian));
        report.findViewById(R.id.ac_electron_tv_queding).performClick();
        waitForToast("请输入事件内容!");
        ((EditText) report.findViewById(R.id.y_et_content_collect)).setText("东侧护栏有一段断裂，已设警示。");
        // a photo from the camera, one from the gallery, and a video, uploaded as it is handed in
        takePhoto(report, addPhoto(report, 0));
        ShadowActivity.IntentForResult gallery = addPhoto(report, 1);
        assertEquals(MultiImageSelectorActivity.class.getName(), gallery.intent.getComponent().getClassName());
        shadowOf(report).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result",
                new ArrayList<>(Arrays.asList(file("gallery.png", PNG).getPath()))));
        // The two images plus the add cell make three items in the grid.
        assertEquals(3, ((GridView) report.findViewById(R.id.grid_upload_pictures)).getAdapter().getCount());
        byte[] video = "a recorded video".getBytes();
        recordVideo(report, video);
        // The video is uploaded as soon as it is handed in, before the report is submitted.
        waitForToast("视频上传成功");
        report.findViewById(R.id.ac_electron_tv_queding).performClick();
        waitForToast("上报成功");
        assertTrue(report.isFinishing());
        JSONObject e = stored("events", "6");
        // The coordinates are stored as strings with four decimals, for example 30.272400 is
        // stored as "30.2724". The status is "0".
        assertEquals(Arrays.asList("观景台护栏断裂", "protalEvent_1", "魔鬼城景区观景台", "30.2724", "103.1297", "1005", "0"),
                fields(e, "eventName", "eventType", "eventLocation", "latitude", "longitude", "walkId", "status"));
        // The two image addresses are stored joined by a comma.
        assertEquals(2, e.getString("eventAccessory").split(",").length);
        assertTrue(Arrays.equals(video, uploaded(e.getString("eventVideo"))));
        // the new event heads my event list
        patrol.findViewById(R.id.tv_elelist).performClick();
        ElectronManageListActivity list = next(patrol, ElectronManageListActivity.class);
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor("list", () -> rows.getAdapter().getItemCount() > 1);
        // Row 0 is the count header, so the first event is at position 1, and the new event is
        // checked there.
        assertEquals(Arrays.asList("观景台护栏断裂", "已上报", "魔鬼城景区观景台", "1005"), texts(row(rows, 1)).subList(0, 4));
    }

    @Test
    public void aReportOpenedAfterAFailedFixFindsItsPlaceItself() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        android.location.LocationManager lm = (android.location.LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        // With both GPS and network providers off, the first attempt to find a position fails.
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        HomeTest.tapTile(main, 2);
        ElectronicPatrolActivity patrol = next(main, ElectronicPatrolActivity.class);
        settle();
        patrol.findViewById(R.id.tv_colect).performClick();
        EleColoctActivity report = next(patrol, EleColoctActivity.class);
        setPlace(30.272400, 103.129700, "魔鬼城景区观景台");
        // The place that is set after the report screen opened reaches its address field, so the
        // screen gets a position by itself.
        waitFor("its place", () -> "魔鬼城景区观景台".equals(text(report, R.id.collect_di)));
    }

    /** Opens one of the list's filter popups, ticks the option and confirms. */
    static void filter(Activity list, int button, String option) {
        list.findViewById(button).performClick();
        // The popup comes from the application's shadow as the latest popup window. The option is
        // ticked by its text and then the popup's confirm button is clicked.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        clickText(popup, option);
        popup.findViewById(R.id.pop_electron_tv_queding2An).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pickMonth(Activity list, LocalDate month) {
        list.findViewById(R.id.advice_filter_time).performClick();
        // The month picker has two wheels, year and month.
        pick(month.getYear(), month.getMonthValue());
    }

    /** Waits for the list to show these event names (none: its empty view) under the count header. */
    static void listed(ElectronManageListActivity list, String... names) throws InterruptedException {
        // With no names given, the method waits for the status view to read exactly 暂无数据.
        // Otherwise it waits for the names in order and then checks that the count header equals
        // the number of names.
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        MultipleStatusView state = list.findViewById(R.id.multipleStatusView);
        if (names.length == 0) {
            waitFor("empty", () -> texts(state).equals(Arrays.asList("暂无数据")));
            return;
        }
        waitFor(Arrays.toString(names), () -> rows.isShown() && names(rows).equals(Arrays.asList(names)));
        assertEquals(String.valueOf(names.length), text(list, R.id.ac_electron_list_tvnmu));
    }

    /** Of the names, each followed by the day (from today) of its event, those of this month. */
    static String[] thisMonth(Object... nameAndDay) {
        // Reads the arguments in pairs of name and day offset. For example ("a", 0, "b", -1) on
        // the first of a month gives ["a"]. An odd number of arguments throws
        // ArrayIndexOutOfBoundsException.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < nameAndDay.length; i += 2) {
            if (day((int) nameAndDay[i + 1]).startsWith(day(0).substring(0, 7))) {
                out.add((String) nameAndDay[i]);
            }
        }
        return out.toArray(new String[0]);
    }

    static List<String> names(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        // Starts at 1 to skip the count header. A row that is not laid out gives a null name, so
        // the comparison fails and the wait goes on.
        for (int i = 1; i < rows.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(i);
            names.add(h == null ? null : texts(h.itemView).get(0));
        }
        return names;
    }

    @Test
    public void eventListFiltersByMonthStatusAndTypeAndARowOpensItsDetail() throws Exception {
        ElectronicPatrolActivity patrol = openPatrol();
        patrol.findViewById(R.id.tv_elelist).performClick();
        ElectronManageListActivity list = next(patrol, ElectronManageListActivity.class);
        // this month's events I reported or was given, newest first
        String month = day(0).substring(0, 7);
        // The month filter starts at the current year-month.
        assertEquals(month, text(list, R.id.advice_filter_time));
        listed(list, thisMonth("栈道护栏松动", 0, "指示牌倒伏", -1, "游客遗失背包", -2));
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals(Arrays.asList("栈道护栏松动", "已上报", "观景台", "1005", day(0) + " 09:12:00"), texts(row(rows, 1)));
        // The first row's inner image list holds two items.
        assertEquals(2, ((RecyclerView) row(rows, 1).findViewById(R.id.recycle_yyy)).getAdapter().getItemCount());
        // the month of forty days ago holds the one reported then; by status
        pickMonth(list, LocalDate.now().minusDays(40));
        listed(list, "垃圾桶满溢");
        filter(list, R.id.advice_filter_none, "已处理");
        assertEquals("已处理", text(list, R.id.advice_filter_none));
        listed(list);
        // The status filter stays set for the later steps. Picking 已上报 brings back the one event
        // of that month.
        filter(list, R.id.advice_filter_none, "已上报");
        listed(list, "垃圾桶满溢");
        // the month of two days ago, handled ones, by type
        pickMonth(list, LocalDate.now().minusDays(2));
        // The 已上报 filter is still on, so only the reported event of today is expected. That
        // happens only when two days ago is in this month; otherwise the month picked is the
        // previous one and the list is empty.
        listed(list, thisMonth("栈道护栏松动", -2));
        filter(list, R.id.advice_filter_none, "已处理");
        // The event from two days ago is the handled one, and it is always in the picked month.
        listed(list, "游客遗失背包");
        filter(list, R.id.advice_filter_both, "基础资源");
        listed(list);
        filter(list, R.id.advice_filter_both, "物品遗失");
        assertEquals("物品遗失", text(list, R.id.advice_filter_both));
        listed(list, "游客遗失背包");
        // a row opens its detail
        row(rows, 1).performClick();
        EleTodayCollectXqActivity detail = next(list, EleTodayCollectXqActivity.class);
        // Waits for the status text, because the detail screen loads its data asynchronously.
        waitFor("detail", () -> "已处理".equals(text(detail, R.id.ac_ele_total_collect_xq_tv1)));
        assertEquals(Arrays.asList("物品遗失", day(-2) + " 10:05:00周巡逻 上报", "联系失主", "已交还失主。"), Arrays.asList(
                text(detail, R.id.ac_ele_total_collect_xq_tv5), text(detail, R.id.ac_ele_total_collect_xq_tv4),
                text(detail, R.id.ac_ele_total_content), text(detail, R.id.ac_ele_chulitime)));
    }

    @Test
    public void managerAssignsAReportedEventOnlyWithADeadlineAndTheAssigneeSubmitsTheResult() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        // Marks external storage as mounted for the camera output file written later in this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // the manager's list holds everyone's events; a reported one offers the assignment
        LoginTest.logIn("manager", "manager123");
        // The ELEMANAGER extra opens the list in manager mode, which holds everyone's events.
        ElectronManageListActivity list = Robolectric.buildActivity(ElectronManageListActivity.class,
                new Intent().putExtra(Consts.ELELISTTYPE, Consts.ELEMANAGER)).setup().get();
        listed(list, thisMonth("儿童走失", 0, "栈道护栏松动", 0, "指示牌倒伏", -1, "游客遗失背包", -2));
        filter(list, R.id.advice_filter_none, "未分配");
        listed(list, "儿童走失", "栈道护栏松动");
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        assertEquals("未分配", texts(row(rows, 1)).get(1));
        row(rows, 1).performClick();
        EleTodayCollectXqActivity detail = next(list, EleTodayCollectXqActivity.class);
        waitFor("detail", () -> "未分配".equals(text(detail, R.id.ac_ele_total_collect_xq_tv1)));
        // A reported event that is not yet assigned shows the assignment section.
        assertTrue(detail.findViewById(R.id.activity_electron_total_collect_xq_fenpei).isShown());
        detail.findViewById(R.id.ac_ele_total_collect_xq_tvqueding).performClick();
        waitForToast("请填写处理结果!");
        // the assignee from the person picker, a deadline and the content
        detail.findViewById(R.id.ac_ele_total_collect_xq_tv8).performClick();
        ChooseSignInMemberNewActivity picker = next(detail, ChooseSignInMemberNewActivity.class);
        RecyclerView people = picker.findViewById(R.id.rv_contacts);
        waitFor("people", () -> rows(people) == 5);
        // Clicks every contact row whose texts contain the wanted name. Only rows that are laid
        // out are searched.
        for (int i = 0; i < people.getChildCount(); i++) {
            if (texts(people.getChildAt(i)).contains("孙主任")) {
                people.getChildAt(i).performClick();
            }
        }
        // Robolectric does not pass results between activities, so the picker's result code and
        // intent are handed to the detail screen by hand.
        shadowOf(detail).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals(Arrays.asList("孙主任", "13800000004"), Arrays.asList(text(detail, R.id.ac_ele_total_collect_xq_tv8),
                text(detail, R.id.ac_ele_total_collect_xq_tv9)));
        ((EditText) detail.findViewById(R.id.ac_ele_total_collect_xq_et)).setText("请尽快处理");
        // a deadline's date after today, but no time yet: not sent
        detail.findViewById(R.id.ac_ele_total_collect_xq_tv10).performClick();
        PatrolManagerTest.pickDate(day(1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(day(1), text(detail, R.id.ac_ele_total_collect_xq_tv10));
        detail.findViewById(R.id.ac_ele_total_collect_xq_tvqueding).performClick();
        waitForToast("请检查所填信息是否完整！！");
        // The incomplete submit leaves the stored status at "0".
        assertEquals("0", stored("events", "5").getString("status"));
        // with its time it is
        detail.findViewById(R.id.ac_ele_total_collect_xq_tv11).performClick();
        // The time picker's wheels are hour and minute.
        pick(17, 30);
        assertEquals("17:30", text(detail, R.id.ac_ele_total_collect_xq_tv11));
        detail.findViewById(R.id.ac_ele_total_collect_xq_tvqueding).performClick();
        waitForToast("分配成功");
        // The deadline is stored as the date and time joined together with seconds ":00". The note
        // is stored under taskName, and the status becomes "-1".
        assertEquals(Arrays.asList("-1", "1004", day(1) + " 17:30:00", "请尽快处理"),
                fields(stored("events", "5"), "status", "handleId", "handleTimeDeadline", "taskName"));

        // the assignee (the app signs the remembered account in) submits the result of the one given to him
        SPUtil.putString("acc", "staff");
        // With the account and password saved, launching the guide screen signs that account in
        // and leads to the main screen.
        SPUtil.putSecret("pd", "staff123");
        next(launch(GuideActivity.class), MainActivity.class);
        ElectronManageListActivity mine = Robolectric.buildActivity(ElectronManageListActivity.class,
                new Intent().putExtra(Consts.ELELISTTYPE, Consts.ELEANBAO)).setup().get();
        listed(mine, thisMonth("栈道护栏松动", 0, "指示牌倒伏", -1, "游客遗失背包", -2));
        filter(mine, R.id.advice_filter_none, "未处理");
        // Only yesterday's event is both assigned to this account and unhandled, and it is listed
        // only when yesterday is in this month.
        listed(mine, thisMonth("指示牌倒伏", -1));
        EleTodayCollectXqActivity handle = Robolectric.buildActivity(EleTodayCollectXqActivity.class,
                new Intent().putExtra(Consts.EleId, 2)).setup().get();
        waitFor("assigned", () -> "未处理".equals(text(handle, R.id.ac_ele_total_collect_xq_tv1)));
        assertEquals(Arrays.asList("周巡逻", day(1) + " 18:00:00", "请尽快扶正并加固指示牌"), Arrays.asList(text(handle, R.id.ac_ele_chuliname),
                text(handle, R.id.ac_ele_total_dataline), text(handle, R.id.ac_ele_total_content)));
        // For an unhandled event assigned to the user, the result field and the image upload area
        // are shown.
        assertTrue(handle.findViewById(R.id.ll_etest).isShown() && handle.findViewById(R.id.ll_imgup).isShown());
        handle.findViewById(R.id.ac_ele_total_collect_xq_tvqueding).performClick();
        waitForToast("请填写处理结果!");
        takePhoto(handle, addPhoto(handle, 0));
        byte[] video = "the fixed sign".getBytes();
        recordVideo(handle, video);
        waitForToast("视频上传成功");
        ((EditText) handle.findViewById(R.id.ac_ele_total_collect_xq_et)).setText("已扶正并加固。");
        handle.findViewById(R.id.ac_ele_total_collect_xq_tvqueding).performClick();
        waitForToast("处理成功");
        assertTrue(handle.isFinishing());
        JSONObject e = stored("events", "2");
        assertEquals(Arrays.asList("1", "已扶正并加固。"), fields(e, "status", "eventResult"));
        assertTrue(e.getString("handleTime").startsWith(day(0)));
        assertEquals(1, e.getString("dealwithPicture").split(",").length);
        // The stored video address leads back to the exact bytes that were recorded.
        assertTrue(Arrays.equals(video, uploaded(e.getString("dealwithVideo"))));
        // it has left the unhandled ones, and its detail now shows the result
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(mine);
        listed(mine);
        EleTodayCollectXqActivity done = Robolectric.buildActivity(EleTodayCollectXqActivity.class,
                new Intent().putExtra(Consts.EleId, 2)).setup().get();
        waitFor("handled", () -> "已处理".equals(text(done, R.id.ac_ele_total_collect_xq_tv1)));
        assertEquals("已扶正并加固。", text(done, R.id.ac_ele_chulitime));
        assertEquals(2, ((RecyclerView) done.findViewById(R.id.rv_showimg)).getAdapter().getItemCount());
    }

    /** The file server answers the next n uploads, then fails the others (an error reply, or a refusal) until closed. */
    @SuppressWarnings("unchecked")
    static AutoCloseable fileServerFailsAfter(int n, boolean refuses) throws Exception {
        // Reads StubServer's private static ROUTES map by reflection. The upload route is wrapped
        // in a dynamic proxy of StubServer$Call, and the returned AutoCloseable puts the original
        // back.
        java.lang.reflect.Field f = StubServer.class.getDeclaredField("ROUTES");
        f.setAccessible(true);
        Map<String, Object> routes = (Map<String, Object>) f.get(null);
        Object upload = routes.get("/api/upload");
        Class<?> call = Class.forName("stubserver.StubServer$Call");
        Method answer = call.getDeclaredMethod("answer", Map.class);
        answer.setAccessible(true);
        // The count sits in a one-element array so the lambda can decrement it.
        int[] left = {n};
        routes.put("/api/upload", Proxy.newProxyInstance(call.getClassLoader(), new Class<?>[]{call}, (proxy, m, args) -> {
            // The post-decrement compares the old value. With n = 1 the first upload sees 1 and is
            // answered; the second sees 0 and fails.
            if (left[0]-- > 0) {
                return answer.invoke(upload, args);
            }
            if (refuses) {
                // A refusal is a reply with code 1 and a message but no file address.
                return JSONObject.parseObject("{\"code\":1,\"message\":\"磁盘已满\"}");
            }
            // Without a refusal, the upload fails by throwing IOException.
            throw new IOException("disk full");
        }));
        // try-with-resources calls this close, so the original route is back even when a wait
        // inside the block fails.
        return () -> routes.put("/api/upload", upload);
    }

    /**
     * The assignee's images and a video whose recorder hands back no data: an image that fails to upload stops the
     * submit with a word; the next submit sends only the images then in the grid.
     */
    @Test
    public void handlingAfterAFailedImageUploadSendsOnlyTheImagesInTheGrid() throws Exception {
        Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        LoginTest.logIn("staff", "staff123");
        EleTodayCollectXqActivity handle = Robolectric.buildActivity(EleTodayCollectXqActivity.class,
                new Intent().putExtra(Consts.EleId, 2)).setup().get();
        waitFor("assigned", () -> "未处理".equals(text(handle, R.id.ac_ele_total_collect_xq_tv1)));
        // the recorder writes the file it was given and answers with no data
        handle.findViewById(R.id.fiv_show).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The recorder answers RESULT_OK with a null data intent, so the screen must take the
        // video from the output file it gave.
        ShadowActivity.IntentForResult recorder = forResult(handle);
        byte[] video = "the fixed sign".getBytes();
        Files.write(new File(((Uri) recorder.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()).toPath(), video);
        shadowOf(handle).receiveResult(recorder.intent, Activity.RESULT_OK, null);
        waitForToast("视频上传成功");
        // two images from the gallery, one at a time: the second time none of the first is ticked again
        shadowOf(handle).receiveResult(addPhoto(handle, 1).intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file("a.png", PNG).getPath()))));
        ShadowActivity.IntentForResult gallery = addPhoto(handle, 1);
        // Building the selector from the second request shows 完成(0/4), meaning no image is ticked
        // again from the first pick.
        MultiImageSelectorActivity selector = Robolectric.buildActivity(MultiImageSelectorActivity.class, gallery.intent).setup().get();
        assertTrue(texts(selector.getWindow().getDecorView()).contains("完成(0/4)"));
        shadowOf(handle).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Arrays.asList(file("b.png", PNG).getPath()))));
        GridView grid = handle.findViewById(R.id.grid_upload_pictures);
        // The two images plus the add cell make three items.
        assertEquals(3, grid.getAdapter().getCount());
        // the file server takes one image and fails the other: the submit stops with a word
        ((EditText) handle.findViewById(R.id.ac_ele_total_collect_xq_et)).setText("已扶正并加固。");
        // One image upload is answered and the next one fails, so the submit stops with the
        // failure toast and the event stays at status "-1".
        try (AutoCloseable full = fileServerFailsAfter(1, false)) {
            handle.findViewById(R.id.ac_ele_total_collect_xq_tvqueding).performClick();
            waitForToast("图片上传失败!");
            waitFor("dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());
        }
        assertEquals("-1", stored("events", "2").getString("status"));
        // with one image taken out, the next submit sends that one alone, and the video
        grid.getOnItemLongClickListener().onItemLongClick(grid, null, 0, 0);
        assertEquals(2, grid.getAdapter().getCount());
        // a file server that refuses the image (a reply with no address) stops it the same way
        try (AutoCloseable refusing = fileServerFailsAfter(0, true)) {
            // The expected toast text is the same as before, so the test also waits for the toast
            // count to grow past this value.
            int toasts = ShadowToast.shownToastCount();
            handle.findViewById(R.id.ac_ele_total_collect_xq_tvqueding).performClick();
            waitFor("refused", () -> ShadowToast.shownToastCount() > toasts && "图片上传失败!".equals(ShadowToast.getTextOfLatestToast()));
        }
        assertEquals("-1", stored("events", "2").getString("status"));
        // The route has been restored by now, so this submit sends the one image left and the
        // earlier video.
        handle.findViewById(R.id.ac_ele_total_collect_xq_tvqueding).performClick();
        waitForToast("处理成功");
        JSONObject e = stored("events", "2");
        assertEquals("1", e.getString("status"));
        assertEquals(1, e.getString("dealwithPicture").split(",").length);
        assertTrue(Arrays.equals(video, uploaded(e.getString("dealwithVideo"))));
    }

    @Test
    public void screensOfOtherBuildsShowTheirData() throws Exception {
        LoginTest.logIn("staff", "staff123");
        // the older patrol screen: today's tasks, plan and, on its second tab, my track
        EleFollowListActivity follow = launch(EleFollowListActivity.class);
        RecyclerView tasks = follow.findViewById(R.id.ac_electron_an_rv);
        waitFor("tasks", () -> rows(tasks) == 2);
        // This screen has its own map view, mapMV2, and the plan and the track are both drawn on
        // that one map.
        PatrolManagerMap map = Shadow.extract(((TextureMapView) follow.findViewById(R.id.mapMV2)).getMap());
        waitFor("plan", () -> map.markers().size() == 6 && map.lines().size() == 1);
        clickText(follow.findViewById(R.id.tl_1), "我的轨迹");
        // After the tab switch, the same map holds one line: today's four-point track.
        waitFor("my track", () -> map.lines().size() == 1 && map.lines().get(0).getPoints().size() == 4);
        EleFollowDetailActivity detail = Robolectric.buildActivity(EleFollowDetailActivity.class,
                new Intent().putExtra("number", "巡检点 2")).setup().get();
        assertEquals("巡检点 2", text(detail, R.id.headerTitleTV));
        // an event's older detail: its status and images
        EleAnListXqActivity xq = Robolectric.buildActivity(EleAnListXqActivity.class,
                new Intent().putExtra(Consts.EleId, "1").putExtra(Consts.EleStuts, "0")).setup().get();
        waitFor("event", () -> "未分配".equals(text(xq, R.id.tv_statue)));
        assertEquals(2, ((RecyclerView) xq.findViewById(R.id.rv_img)).getAdapter().getItemCount());
        // the area's map page: its counts
        ScenicMapActivity scenic = launch(ScenicMapActivity.class);
        RecyclerView counts = scenic.findViewById(R.id.ac_electron_an_rv);
        waitFor("counts", () -> rows(counts) == 3);
        // The counts read as label and number pairs for three rows.
        assertEquals(Arrays.asList("巡检点", "6", "巡逻路线", "2", "工作人员", "5"), texts(counts));
    }

    /** The older patrol screen's emergency alarm: a failed fix gives it no position, so none is sent. */
    @Test
    public void olderScreensAlarmNeedsAGoodFix() throws Exception {
        LoginTest.logIn("staff", "staff123");
        android.location.LocationManager lm = (android.location.LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        // Records the stored event count first, so the test can show that no event was added.
        int events = StubServer.store.getJSONArray("events").size();
        EleFollowListActivity follow = launch(EleFollowListActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        follow.findViewById(R.id.tv_shijian_jjbj).performClick();
        waitForToast("获取当前位置失败!");
        assertEquals(events, StubServer.store.getJSONArray("events").size());
    }

    /** The stand-in's stored row of a table with that id. */
    static JSONObject stored(String table, String id) {
        // Scans the table in order and compares ids with getString, so both numeric and string ids
        // match. It returns null when no row has that id.
        return StubServer.store.getJSONArray(table).stream().map(o -> (JSONObject) o).filter(o -> id.equals(o.getString("id")))
                .findFirst().orElse(null);
    }

    static List<String> fields(JSONObject row, String... keys) {
        // Keeps the order of the keys. A key the row lacks gives null.
        return Arrays.stream(keys).map(row::getString).collect(Collectors.toList());
    }

    static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the runtime class itself, not its superclasses. Any
            // reflection failure becomes an AssertionError, so the test fails.
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
