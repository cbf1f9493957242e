/*
 * Drives the camera screens end to end against the stub server after logging in as viewer. It
 * covers the grouped screen with tabs, the group chooser, the search screen with its per-person
 * history, and the older list split into all, normal and faulty cameras. Helpers open each screen,
 * find views by their text, tap the list row that holds a text, and check the player that opens.
 * History is checked twice: as the screen lists it and as StubServer.store keeps it. That way each
 * step shows the list and the stored records agree.
 */
package com.dravevel;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.MonitorActivity;
import com.dravevel.activity.MonitorNewActivity;
import com.dravevel.activity.MonitorSearchActivity;
import com.dravevel.activity.MoreVideoActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.SPUtil;
import com.dravevel.video.PlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class VideoMonitorTest extends AppTest {

    /**
     * Logs in as viewer and taps the first home tile. Waiting for the pager's adapter keeps
     * callers from reading tabs or tiles before the groups are set.
     */
    static MonitorNewActivity openMonitors() throws Exception {
        MainActivity main = LoginTest.logIn("viewer", "viewer123");
        HomeTest.tapTile(main, 0);
        MonitorNewActivity monitors = next(main, MonitorNewActivity.class);
        waitFor("groups", () -> ((ViewPager) monitors.findViewById(R.id.activity_video_viewpager)).getAdapter() != null);
        return monitors;
    }

    /**
     * Opens search from the header's right icon of the given screen. It returns only once the
     * history ListView has an adapter, so callers can read the history at once.
     */
    static MonitorSearchActivity openSearch(Activity from) throws Exception {
        from.findViewById(R.id.headerRightIV).performClick();
        MonitorSearchActivity search = next(from, MonitorSearchActivity.class);
        waitFor("history", () -> ((ListView) search.findViewById(R.id.searchHistoryLV)).getAdapter() != null);
        return search;
    }

    /** Taps the row or tile (a child of a list) that shows the text. */
    static void tap(View root, String text) {
        // The text must sit inside a row of a list. If no view shows it, find gives null and the
        // loop throws a NullPointerException.
        View v = find(root, text);
        // Climbs from the text view up to the ancestor whose parent is a RecyclerView or ListView.
        // That way the click lands on the row itself rather than on the inner label.
        while (!(v.getParent() instanceof RecyclerView || v.getParent() instanceof ListView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first search in child order for the first TextView whose text equals the string
     * exactly. contentEquals compares characters, so styled text still matches. Returns null when
     * nothing matches.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // A view that is not a ViewGroup fails the instanceof test at once, so leaves end the loop
        // without a cast.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The player opened from the screen: the camera's address is what Android's player was given. */
    static void assertPlays(Activity from, String url, boolean live, String title) throws Exception {
        PlayerActivity player = next(from, PlayerActivity.class);
        // The default passed for a missing isLive extra is the opposite of the expected value, so
        // a missing extra fails the check instead of passing by chance.
        assertEquals(live, player.getIntent().getBooleanExtra("isLive", !live));
        assertEquals(title, HomeTest.text(player, R.id.headerTitleTV));
        // Robolectric's VideoView shadow records the URI the player was given, so this compares
        // the exact address string.
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.player_video)).getVideoURIString());
    }

    static List<String> history(MonitorSearchActivity search) {
        return texts(search.findViewById(R.id.searchHistoryLV));
    }

    /** The person's searches in the store, newest last. */
    static List<String> stored(String personId) {
        List<String> out = new ArrayList<>();
        // Keeps the store's array order and skips other people's entries. Tests use this to show
        // that clearing one person's history leaves others untouched.
        for (Object o : StubServer.store.getJSONArray("monitorSearches")) {
            if (((JSONObject) o).getString("personId").equals(personId)) {
                out.add(((JSONObject) o).getString("name"));
            }
        }
        return out;
    }

    /**
     * Fills the box and taps the search icon. Results come later, so callers wait for them rather
     * than reading them right away.
     */
    static void search(MonitorSearchActivity search, String text) {
        ((EditText) search.findViewById(R.id.searchET)).setText(text);
        search.findViewById(R.id.searchIV).performClick();
    }

    @Test
    public void groupsShowAsTabsAndTilesOpenThePlayer() throws Exception {
        MonitorNewActivity monitors = openMonitors();
        ViewPager pager = monitors.findViewById(R.id.activity_video_viewpager);
        assertEquals(Arrays.asList("景区入口", "核心景点", "停车场", "游客中心", "周边道路"),
                texts(monitors.findViewById(R.id.activity_video_tablayout)));
        // The group list is also cached in shared preferences under VideoListJson. This only
        // checks that the last group's name appears in the raw JSON.
        assertTrue(SPUtil.getString("VideoListJson").contains("\"groupName\":\"周边道路\""));
        waitFor("tiles", () -> find(pager, "南门入口") != null);

        // "more" lists the groups with the current one marked; the group picked there is shown
        monitors.findViewById(R.id.img_more).performClick();
        MoreVideoActivity more = next(monitors, MoreVideoActivity.class);
        RecyclerView groups = more.findViewById(R.id.rv);
        assertEquals(Arrays.asList("景区入口", "核心景点", "停车场", "游客中心", "周边道路"), texts(groups));
        // The chooser marks the current group, 景区入口 at index 0, with the main color.
        assertEquals(more.getResources().getColor(R.color.main), ((TextView) find(groups, "景区入口")).getCurrentTextColor());
        tap(groups, "停车场");
        assertTrue(more.isFinishing());
        // The finished chooser's result code and intent are handed back to monitors by hand
        // through Robolectric's receiveResult.
        shadowOf(monitors).receiveResult(more.getIntent(), shadowOf(more).getResultCode(), shadowOf(more).getResultIntent());
        // Picking 停车场 selects pager index 2, the third tab in the list above.
        assertEquals(2, pager.getCurrentItem());

        // 一号停车场 is a tile on the now-current parking page, and its live address is checked in the
        // player.
        tap(pager, "一号停车场");
        assertPlays(monitors, "rtsp://video.example/live/parking-1", true, "视频监控");
    }

    @Test
    public void searchUsesAndKeepsTheHistory() throws Exception {
        MonitorSearchActivity search = openSearch(openMonitors());
        // The seeded history for person 1003 is listed newest first, while the store keeps it
        // oldest first.
        assertEquals(Arrays.asList("停车场", "入口"), history(search));
        // Spaces alone count as no keyword: a toast appears and nothing is searched.
        search(search, "  ");
        waitForToast("请输入搜索关键字");

        search(search, "停车");
        RecyclerView results = search.findViewById(R.id.videoMonitorRV);
        waitFor("results", () -> results.getVisibility() == View.VISIBLE && texts(results).equals(Arrays.asList("一号停车场", "二号停车场")));
        // The new term 停车 is appended to the store after the two seeded ones.
        assertEquals(Arrays.asList("入口", "停车场", "停车"), stored("1003"));
        tap(results, "二号停车场");
        assertPlays(search, "rtsp://video.example/live/parking-2", true, "视频监控");

        // back to the history: the search leads it; one entry deleted, then all cleared
        search.findViewById(R.id.backIV).performClick();
        // Back on the history, the new search leads the list, matching the store's last entry.
        waitFor("history", () -> history(search).equals(Arrays.asList("停车", "停车场", "入口")));
        ((View) find(search.findViewById(R.id.searchHistoryLV), "停车场").getParent()).findViewById(R.id.deleteIV).performClick();
        // The delete icon sits in the same row as the name, so it is reached through the name
        // view's parent.
        waitFor("one deleted", () -> history(search).equals(Arrays.asList("停车", "入口")));
        assertEquals(Arrays.asList("入口", "停车"), stored("1003"));
        search.findViewById(R.id.clearAllTV).performClick();
        waitFor("cleared", () -> history(search).isEmpty());
        assertEquals(Arrays.asList(), stored("1003"));
        // Clear all removed only person 1003's entries; 1001's seeded search stays.
        assertEquals(Arrays.asList("观景台"), stored("1001"));
        search.findViewById(R.id.cancelTV).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void oldListShowsAllNormalAndFaultyCameras() throws Exception {
        LoginTest.logIn("viewer", "viewer123");
        // MonitorActivity is built directly through Robolectric instead of being opened from the
        // home screen.
        MonitorActivity old = Robolectric.buildActivity(MonitorActivity.class, new Intent(app(), MonitorActivity.class)).setup().get();
        ViewPager pager = old.findViewById(R.id.videoMonitorVP);
        waitFor("tabs", () -> pager.getAdapter() != null);
        // The tab strip shows labels and counts as separate texts: 9 cameras, 6 normal and 3
        // faulty.
        assertEquals(Arrays.asList("监控:", "9", "正常:", "6", "异常:", "3"), texts(old.findViewById(R.id.tabTitleTL)));
        waitFor("all", () -> find(pager, "国道入口") != null && find(pager, "北门入口") != null);
        pager.setCurrentItem(2);
        // The faulty page is read from the pager's third child view, so the test first waits until
        // three page views exist.
        waitFor("faulty", () -> pager.getChildCount() == 3);
        RecyclerView faulty = (RecyclerView) pager.getChildAt(2).findViewById(R.id.videoMonitorRV);
        // The three faulty tiles match the 异常 count of 3.
        waitFor("faulty tiles", () -> texts(faulty).equals(Arrays.asList("南门入口", "东侧步道", "国道入口")));
        tap(faulty, "东侧步道");
        // The old list opens the player for recorded play: isLive is false, and the title differs
        // from the grouped screen's.
        assertPlays(old, "rtsp://video.example/live/east-trail", false, "视频播放");
    }

    /** A search is kept once per person, newest first (a repeat moves up); deletions touch only the ids sent. */
    @Test
    public void historyAddAndDeleteRules() throws Exception {
        MonitorSearchActivity search = openSearch(openMonitors());
        // a history entry searches again and moves to the top; a search without results is kept as well
        tap(search.findViewById(R.id.searchHistoryLV), "入口");
        RecyclerView results = search.findViewById(R.id.videoMonitorRV);
        // Tapping the 入口 history row ran a search for it, and the search box now holds that text.
        waitFor("results", () -> texts(results).equals(Arrays.asList("北门入口", "南门入口", "国道入口")));
        assertEquals("入口", ((EditText) search.findViewById(R.id.searchET)).getText().toString());
        // 不存在 matches no camera, yet it is still stored, appended last for 1003.
        search(search, "不存在");
        waitFor("no results", () -> results.getAdapter().getItemCount() == 0);
        search.findViewById(R.id.backIV).performClick();
        waitFor("history", () -> history(search).equals(Arrays.asList("不存在", "入口", "停车场")));
        // 入口 was searched again and moved behind 停车场 in the store, so a repeat is kept once and
        // becomes the newest.
        assertEquals(Arrays.asList("停车场", "入口", "不存在"), stored("1003"));

        // an entry already gone from the server stays listed; the others still delete
        StubServer.store.getJSONArray("monitorSearches").removeIf(o -> ((JSONObject) o).getString("name").equals("停车场"));
        ((View) find(search.findViewById(R.id.searchHistoryLV), "停车场").getParent()).findViewById(R.id.deleteIV).performClick();
        // 停车场 was taken out of the store directly just above, so the app's delete of it finds
        // nothing on the server. There is nothing on screen to wait for, so the test sleeps and
        // calls waitFor with a condition that is already true, then checks the list has not
        // changed.
        Thread.sleep(300);
        waitFor("refused", () -> true);
        assertEquals(Arrays.asList("不存在", "入口", "停车场"), history(search));
        search.findViewById(R.id.clearAllTV).performClick();
        waitFor("cleared", () -> history(search).isEmpty());
        // Clear all still empties the list even though one of its ids is gone from the store;
        // person 1001's entry survives.
        assertEquals(Arrays.asList("观景台"), stored("1001"));
    }
}
