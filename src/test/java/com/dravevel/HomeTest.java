/*
 * Drives the home screen through a real log-in, with the stub server supplying the weather, the
 * notices and each account's menu. Three static helpers read a view's text, list the menu tile
 * labels and click a tile by its adapter position; MainScreenTest and PatrolManagerTest reuse
 * them. The staff test follows the header, the notice ticker, read marking, the badge and one
 * tile. The manager test taps every tile in order and compares each started screen with a table
 * indexed by tile position.
 */
package com.dravevel;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.daqsoft.videocall.report.ui.MeetMainActivity;
import com.dravevel.activity.BaseWebActivity;
import com.dravevel.activity.ComplainActivity;
import com.dravevel.activity.InfoAnnounceActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.MessageDetailActivity;
import com.dravevel.activity.MonitorNewActivity;
import com.dravevel.activity.SigninActivity;
import com.dravevel.activity.ele.ElectronicPatrolActivity;
import com.dravevel.activity.elemanager.EleManagerActivity;
import com.dravevel.activity.outpolice.OutPoliceMainActivity;
import com.dravevel.activity.police.PoliceMainActivity;
import com.dravevel.complaint.ComplaintManagementActivity;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTest {

    /**
     * Casts to TextView, so the id must name a TextView or a subclass; an id missing from the
     * layout makes findViewById return null and the call throws NullPointerException.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static List<String> tiles(MainActivity main) {
        return texts(main.findViewById(R.id.menuRV));
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position with no laid-out holder, so i
     * must be a tile the list has already laid out, or the click throws.
     */
    static void tapTile(MainActivity main, int i) {
        ((RecyclerView) main.findViewById(R.id.menuRV)).findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    @Test
    public void homeShowsDateCityWeatherAndUnreadNotices() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        // The China locale makes the weekday come out in Chinese as the header prints it;
        // startsWith lets the header carry more text after the date.
        assertTrue(text(main, R.id.dateTV).startsWith(new SimpleDateFormat("yyyy年MM月dd日 EEEE", java.util.Locale.CHINA).format(new Date())));
        assertEquals("魔鬼城", text(main, R.id.cityNameTV));
        // The weather arrives asynchronously, so the first field is polled and the other six are
        // then read in one assertion.
        waitFor("weather", () -> "晴".equals(text(main, R.id.head_tvweather_first)));
        assertEquals(Arrays.asList("42 优", "湿度 35%", "多云", "-5~6℃", "大风", "-8~2℃"), Arrays.asList(text(main, R.id.head_tv_qlty),
                text(main, R.id.head_tv_hum), text(main, R.id.head_tvweather_second), text(main, R.id.head_tv_tmp_second),
                text(main, R.id.head_tvweather_thread), text(main, R.id.head_tv_tmp_thread)));
        // the ticker: unread 通知 only, newest first
        ViewFlipper vf = main.findViewById(R.id.noticeVF);
        waitFor("notices", () -> vf.getChildCount() == 2);
        assertEquals("安全培训通知:周五下午三点在会议室进行消防安全培训。", ((TextView) vf.getChildAt(0)).getText().toString());
        assertTrue(vf.isFlipping());
        // a tapped notice is marked read on the server, leaves the ticker and the badge
        vf.getChildAt(0).performClick();
        // Tapping the notice opens the message detail screen; the ticker then holds the one notice
        // still unread.
        next(main, MessageDetailActivity.class);
        assertEquals(1, vf.getChildCount());
        // A read mark is stored as person id, colon, message id: the staff account is person 1005
        // (see LoginTest), and this notice is message 3.
        waitFor("read stored", () -> StubServer.store.getJSONArray("reads").contains("1005:3"));
        waitFor("badge 2", () -> MainScreenTest.badge(main, "2"));
        assertEquals(Arrays.asList("应急报警", "签到", "电子巡更"), tiles(main));
        // a patrol staff's 电子巡更 tile opens the patrol screen, not the manager's
        tapTile(main, 2);
        // getNextStartedActivity hands back the intent the tile click queued, so the check sees
        // this tap's screen alone.
        assertEquals(ElectronicPatrolActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eachManagerTileOpensItsScreen() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        // One entry per tile, by adapter position. BaseWebActivity serves two tiles, and null
        // marks the tile that starts nothing and shows a toast instead.
        Class<?>[] screens = {OutPoliceMainActivity.class, PoliceMainActivity.class, BaseWebActivity.class, MonitorNewActivity.class,
                BaseWebActivity.class, SigninActivity.class, ComplainActivity.class, InfoAnnounceActivity.class,
                EleManagerActivity.class, MeetMainActivity.class, null, ComplaintManagementActivity.class};
        // Twelve tiles match the twelve table entries, so the loop reaches every tile and no index
        // runs past the table.
        assertEquals(12, tiles(main).size());
        // Both the badge and the weather must have arrived before any tile is tapped.
        waitFor("badge 3", () -> MainScreenTest.badge(main, "3") && "晴".equals(text(main, R.id.head_tvweather_first)));
        for (int i = 0; i < screens.length; i++) {
            tapTile(main, i);
            Intent started = shadowOf(main).getNextStartedActivity();
            // For a null entry nothing may have started, and the toast text is awaited in its
            // place.
            if (screens[i] == null) {
                assertNull(started);
                waitForToast("该功能暂未开放");
            } else {
                // The tile's own label is the assertion message, so a failure names the tile that
                // opened the wrong screen.
                assertEquals(tiles(main).get(i), screens[i].getName(), started.getComponent().getClassName());
            }
        }
    }
}
