/*
 * Checks the main screen's frame: switching between its four tab fragments from the bottom bar,
 * the unread badge and its drop after a read, a recreated screen adding no extra tab fragments,
 * server replies arriving after the screen is destroyed, and exit on a second back press. badge is
 * shared with the other test classes. It holds only when the red count view is visible and its
 * text equals the given count exactly.
 */
package com.dravevel;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dravevel.activity.MainActivity;
import com.dravevel.activity.MessageDetailActivity;
import com.dravevel.fragment.MessageFragment;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainScreenTest extends AppTest {

    /**
     * Visibility is checked as well, so a hidden view that still carries old text does not count.
     */
    static boolean badge(MainActivity main, String count) {
        TextView red = main.findViewById(R.id.messageRedTV);
        return red.getVisibility() == View.VISIBLE && count.equals(red.getText().toString());
    }

    @Test
    public void bottomBarSwitchesTabs() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        waitFor("badge 3", () -> badge(main, "3"));
        int[] tabs = {R.id.firstPageLL, R.id.contactLL, R.id.messageLL, R.id.meLL};
        // The order 2, 3, 1, 0 visits every tab once, each time coming from a different tab, and
        // ends back on the home tab.
        for (int t : new int[]{2, 3, 1, 0}) {
            main.findViewById(tabs[t]).performClick();
            // The condition is true at once, so this call is made for what waitFor runs before it
            // checks, not to wait for a state.
            waitFor("tab " + t, () -> true);
            for (int i = 0; i < 4; i++) {
                // The fragment list is indexed like the tabs, so exactly fragment t must be shown
                // and the other three hidden.
                assertEquals("tab " + t + " fragment " + i, i != t, main.getFragments().get(i).isHidden());
            }
            // currentIndex is static, so it must follow each click.
            assertEquals(t, MainActivity.currentIndex);
        }
    }

    @Test
    public void unreadBadgeCountsServerMessagesAndDropsWhenOneIsRead() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        waitFor("badge 3", () -> badge(main, "3"));
        main.findViewById(R.id.messageLL).performClick();
        MessageFragment messages = (MessageFragment) main.getFragments().get(2);
        // the inner-message page lists the one 内部消息; its tap marks it read on the server and opens the detail
        ListView[] l = new ListView[1];
        waitFor("message rows", () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // lets the pager lay out its pages
            // The list view is looked up on each poll, because the pager creates its pages only
            // after layout.
            return (l[0] = messages.getView().findViewById(R.id.messageLV)) != null && l[0].getChildCount() > 0;
        });
        ListView list = l[0];
        assertEquals("大风天气预警", ((TextView) list.getChildAt(0).findViewById(R.id.titleTV)).getText().toString());
        // The click goes to detailLL, the row's clickable part, not to the row itself.
        list.getChildAt(0).findViewById(R.id.detailLL).performClick();
        waitFor("badge 2", () -> badge(main, "2"));
        next(main, MessageDetailActivity.class);
        waitFor("read stored", () -> StubServer.store.getJSONArray("reads").contains("1005:2"));
        // a pull-to-refresh reload from the server keeps the count
        messages.initMessages(messages.getView().findViewById(R.id.sl_refresh));
        // After the reload the fragment holds all three messages, read ones included, while the
        // badge still counts the two unread.
        waitFor("badge 2 after reload", () -> badge(main, "2") && messages.getMessages().size() == 3);
    }

    @Test
    public void aRecreatedMainScreenShowsItsTabsOnce() throws Exception {
        LoginTest.logIn("staff", "staff123");
        ActivityController<MainActivity> screen;
        // the server answers once the screen stands again
        synchronized (StubServer.class) {
            screen = Robolectric.buildActivity(MainActivity.class).setup();
            screen.recreate();
        }
        // Only fragments placed in fragmentContainerFL are tab fragments; the fragment manager may
        // also hold others.
        int tabs = 0, shown = 0;
        for (Fragment f : screen.get().getSupportFragmentManager().getFragments()) {
            tabs += f.getId() == R.id.fragmentContainerFL ? 1 : 0;
            shown += f.getId() == R.id.fragmentContainerFL && !f.isHidden() ? 1 : 0;
        }
        // Four tabs with one shown: a recreate that added the tabs a second time would report
        // eight.
        assertEquals(Arrays.asList(4, 1), Arrays.asList(tabs, shown));
    }

    @Test
    public void repliesArrivingAfterTheMainScreenClosedCrashNothing() throws Exception {
        LoginTest.logIn("staff", "staff123");
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions from any thread go into the list instead of ending the run; the finally block
        // restores the previous handler even when the assertion fails.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // the server answers the tabs' first calls only once the screen is gone
            synchronized (StubServer.class) {
                // The whole lifecycle, down to destroy, runs while the lock is held, so each reply
                // reaches a destroyed screen.
                Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
            }
            // The sleep gives background threads time to deliver their replies; the always-true
            // wait then runs what those replies posted.
            Thread.sleep(500);
            waitFor("replies", () -> true);
            assertEquals(Collections.emptyList(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void backTwiceExits() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        waitFor("badge 3", () -> badge(main, "3"));
        // The first press is a full down-and-up pair; it only shows the toast and leaves the
        // screen open.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitForToast("再按一次退出!");
        assertFalse(main.isFinishing());
        // The second press sends key-up alone, and that is enough to finish the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
