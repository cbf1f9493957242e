/*
 * Tests the message centre, the fragment at main-screen tab 2, whose pager holds page 0 for
 * internal messages and page 1 for notices. open switches to a page and waits until its rows are
 * laid out; list finds a page's ListView through the pager's fragment tag; rows and tabs read what
 * is shown. Tests seed messages and read marks straight into StubServer.store, usually before
 * log-in, then check the tab counts, the row order and the main badge.
 */
package com.dravevel;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.MessageDetailActivity;
import com.dravevel.fragment.MessageFragment;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The message centre (main screen tab 2) against sendInfo/getSendInfoList and appcommon/updateReadStatus. */
public class MessagesTest extends AppTest {

    /**
     * page is the pager index: 0 for internal messages, 1 for notices.
     */
    static MessageFragment open(MainActivity main, int page) throws InterruptedException {
        main.findViewById(R.id.messageLL).performClick();
        MessageFragment f = (MessageFragment) main.getFragments().get(2);
        ViewPager pager = f.getView().findViewById(R.id.messageVP);
        // Waits until the pager has an adapter and at least one message has loaded, since both
        // come from the server reply.
        waitFor("tabs", () -> pager.getAdapter() != null && f.getMessages().size() > 0);
        // switching to another page reloads the messages, and their reply sets a new adapter
        PagerAdapter before = pager.getAdapter();
        // This is decided before setCurrentItem; calling setCurrentItem for the current page
        // triggers no reload, and waiting for a new adapter then would time out.
        boolean reloads = pager.getCurrentItem() != page;
        pager.setCurrentItem(page);
        if (reloads) {
            // The adapter is compared by identity, because only the reload's reply installs a
            // different adapter object.
            waitFor("page " + page + " reloaded", () -> pager.getAdapter() != before);
        }
        waitFor("page " + page + " rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the pager lay out its pages
            ListView l = list(f, page);
            return l != null && l.getChildCount() > 0;
        });
        return f;
    }

    static ListView list(MessageFragment f, int page) {
        // the pager adapter's tag for its page
        Fragment p = f.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.messageVP + ":" + page);
        // Null when the page or its view does not exist yet, so callers poll it rather than assert
        // at once.
        return p == null || p.getView() == null ? null : (ListView) p.getView().findViewById(R.id.messageLV);
    }

    /** Each row as "title unread|read". */
    static List<String> rows(ListView l) {
        List<String> out = new ArrayList<>();
        // Only rows already laid out are children, so a list longer than the screen would be cut
        // short here.
        for (int i = 0; i < l.getChildCount(); i++) {
            View row = l.getChildAt(i);
            out.add(((TextView) row.findViewById(R.id.titleTV)).getText()
                    + (row.findViewById(R.id.redPointTV).getVisibility() == View.VISIBLE ? " unread" : " read"));
        }
        return out;
    }

    static List<String> tabs(MessageFragment f) {
        // Labels and counts come out interleaved, for example internal label, "1", notice label,
        // "2"; a zero count is left out, as the last test shows.
        return texts(f.getView().findViewById(R.id.tabTitleTL));
    }

    @Test
    public void readingANoticeOpensItAndLowersTheCounts() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        MessageFragment f = open(main, 1);
        // Both counts are unread figures: one internal message and two notices.
        assertEquals(Arrays.asList("内部消息", "1", "通知", "2"), tabs(f));
        assertEquals(Arrays.asList("安全培训通知 unread", "国庆假期值班安排 unread"), rows(list(f, 1)));
        list(f, 1).getChildAt(0).findViewById(R.id.detailLL).performClick();
        MessageDetailActivity detail = next(main, MessageDetailActivity.class);
        assertEquals(Arrays.asList("信息详情", "安全培训通知", "2026-12-16 10:00:00", "周五下午三点在会议室进行消防安全培训。"),
                texts(detail.findViewById(android.R.id.content)).subList(0, 4));
        waitFor("read stored", () -> StubServer.store.getJSONArray("reads").contains("1005:3"));
        // Reading notice 3 lowers the notice count from 2 to 1 and the badge from 3 to 2.
        waitFor("counts down", () -> MainScreenTest.badge(main, "2") && tabs(f).equals(Arrays.asList("内部消息", "1", "通知", "1")));
        // the read notice now follows the unread one
        waitFor("rows again", () -> list(f, 1) != null && list(f, 1).getChildCount() == 2);
        // The read notice drops below the unread one after the reload.
        assertEquals(Arrays.asList("国庆假期值班安排 unread", "安全培训通知 read"), rows(list(f, 1)));
    }

    static void addMessage(String id, String vcode, String title, String time, String type) {
        // fastjson's ordered constructor keeps the keys in insertion order.
        JSONObject m = new JSONObject(true);
        m.put("id", id);
        m.put("vcode", vcode);
        m.put("title", title);
        m.put("content", title + "。");
        m.put("publishTime", time);
        m.put("infoType", type);
        m.put("ditchType", "khd");
        // Appended to the stub's message list, so every request served after this sees the
        // message.
        StubServer.store.getJSONArray("messages").add(m);
    }

    @Test
    public void unreadComeFirstNewestFirstAndOnlyTheyAreCounted() throws Exception {
        // Message 4 is an old unread notice, 5 and 6 are marked read below, and 7 belongs to
        // another area code; the mark "1004:3" is another person's and leaves user 1005 untouched.
        addMessage("4", "mgc0001", "旧通知", "2026-01-05 08:00:00", "通知");
        addMessage("5", "mgc0001", "已读通知", "2026-12-31 08:00:00", "通知");
        addMessage("6", "mgc0001", "已读消息", "2026-12-30 08:00:00", "内部消息");
        addMessage("7", "other01", "外区通知", "2026-12-29 08:00:00", "通知");
        StubServer.store.getJSONArray("reads").addAll(Arrays.asList("1005:5", "1005:6", "1004:3"));
        MainActivity main = LoginTest.logIn("staff", "staff123");
        // Four unread: the three seeded messages 1, 2 and 3 plus message 4; 5 and 6 are read and 7
        // is another area's.
        waitFor("badge 4", () -> MainScreenTest.badge(main, "4"));
        MessageFragment f = open(main, 1);
        assertEquals(Arrays.asList("内部消息", "1", "通知", "3"), tabs(f));
        // Unread rows come first, newest first within them, so the oldest notice, unread, still
        // ranks above the newest notice, which is read.
        assertEquals(Arrays.asList("安全培训通知 unread", "国庆假期值班安排 unread", "旧通知 unread", "已读通知 read"), rows(list(f, 1)));
        assertEquals(Arrays.asList("大风天气预警 unread", "已读消息 read"), rows(list(f, 0)));
        // opening a read one changes no count
        list(f, 1).getChildAt(3).findViewById(R.id.detailLL).performClick();
        next(main, MessageDetailActivity.class);
        assertEquals(Arrays.asList("内部消息", "1", "通知", "3"), tabs(f));
        // all read: no badge, no tab counts
        StubServer.store.getJSONArray("reads").addAll(Arrays.asList("1005:1", "1005:2", "1005:3", "1005:4"));
        f.initMessages(f.getView().findViewById(R.id.sl_refresh));
        waitFor("no counts", () -> tabs(f).equals(Arrays.asList("内部消息", "通知")));
        // isShown is false when the badge or any parent is hidden, so no badge at all is left.
        assertFalse(main.findViewById(R.id.messageRedTV).isShown());
    }
}
