/*
 * Drives the staff directory tab of the main screen through its views, as a user would, and checks
 * what it shows against the stub server's person records. The helper directory opens the tab and
 * waits until rows are bound, while search and touchLetter feed the tab keyboard and touch events.
 * Each test logs in first. The second test adds persons to StubServer.store before logging in, so
 * the list the tab loads already holds them.
 */
package com.dravevel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.MainActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.view.WaveSideBar;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The staff directory (main screen tab 1) against appcommon/getScenicPerson. */
public class ContactsTest extends AppTest {

    /**
     * Clicks the tab button, then takes the fragment at index 1 of the activity's fragments. The
     * wait for at least one RecyclerView child means callers never read a list that is still
     * empty.
     */
    static View directory(MainActivity main) throws InterruptedException {
        main.findViewById(R.id.contactLL).performClick();
        View v = main.getFragments().get(1).getView();
        waitFor("staff rows", () -> ((RecyclerView) v.findViewById(R.id.rv_contacts)).getChildCount() > 0);
        return v;
    }

    /** Types into the search field and presses Enter, as the keyboard would. */
    static void search(View screen, String text) {
        // Opens the search bar before typing. Enter is sent as a down event and then an up event,
        // so the field sees a complete key press.
        screen.findViewById(R.id.img_search2).performClick();
        EditText et = screen.findViewById(R.id.searchET);
        et.setText(text);
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
    }

    /** Touches the side bar on a letter and lifts the finger. */
    static void touchLetter(WaveSideBar bar, String letter) {
        // Places the touch on a bar of 27 equal rows centred vertically. i is the letter's index
        // ("H" gives 7, "#" gives 26, an absent letter gives -1), and h is the row height, capped
        // both by the text size times 1.6 and by the bar height over 27. For 12sp at density 1 on
        // a 540-pixel bar, h = min(19.2, 20) = 19.2, and y for "H" is (540 - 518.4) / 2 + 19.2 ×
        // 7.5 = 154.8.
        int i = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".indexOf(letter);
        float size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, bar.getResources().getDisplayMetrics());
        float h = Math.min(size * 1.6f, bar.getHeight() / 27f);
        float y = (bar.getHeight() - h * 27) / 2 + h * (i + 0.5f);
        // Down and up share one timestamp and one point, so the bar sees a tap with no movement in
        // between.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, bar.getWidth() / 2f, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, bar.getWidth() / 2f, y, 0));
    }

    @Test
    public void directoryListsSearchesAndCallsStaff() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        View v = directory(main);
        RecyclerView rv = v.findViewById(R.id.rv_contacts);
        // The expected texts interleave each header letter with the name(duty) and then the phone
        // of each person under it.
        assertEquals(Arrays.asList("L", "李投诉(客服)", "13800000002", "S", "孙主任(带班领导)", "13800000004", "W", "王建国(总值班)",
                "13800000001", "Z", "赵查看(督查)", "13800000003", "周巡逻(巡逻)", "13800000005"), texts(rv));
        // a blank search keeps the list and says why
        search(v, "  ");
        waitForToast("请输入搜索关键字");
        // Five items, one per seed person: headers sit inside rows rather than being items of
        // their own. The two-space query was refused, not matched, so the list is unchanged.
        assertEquals(5, rv.getAdapter().getItemCount());
        search(v, "王");
        waitFor("one found", () -> rv.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("W", "王建国(总值班)", "13800000001"), texts(rv));
        ViewAnimator va = v.findViewById(R.id.contactVa);
        search(v, "刘");
        // A name nobody has switches the animator to child 1 instead of leaving an empty list on
        // screen.
        waitFor("nobody found", () -> va.getDisplayedChild() == 1);
        // cancel restores everyone
        v.findViewById(R.id.contact_cancel).performClick();
        // Both conditions must hold together: the full list is back and the animator is on the
        // list again.
        waitFor("all back", () -> rv.getAdapter().getItemCount() == 5 && va.getDisplayedChild() == 0);
        assertEquals("", ((EditText) v.findViewById(R.id.searchET)).getText().toString());
        // a tap asks first; only OK calls the number
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("你要拨打电话13800000004吗？", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor("dialog closed", () -> !ask.isShowing());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A one-slot array lets the lambda, which may only capture effectively final locals, hand
        // the started intent back out.
        Intent[] call = new Intent[1];
        waitFor("call", () -> (call[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals("tel:13800000004", call[0].getDataString());
    }

    @Test
    public void staffAreGroupedByPinyinInitialAndTheSideBarJumps() throws Exception {
        // appended after the seed staff, but the first; a name not starting with a Chinese character goes under "#", at the end
        for (String name : new String[]{"8号亭", "张三", "艾青", "白云", "陈明", "丁一", "何平", "胡来", "欧阳锋", "钱多", "3号岗"}) {
            JSONObject p = new JSONObject();
            p.put("name", name);
            p.put("duty", "保洁");
            p.put("phone", "");
            // 8号亭 is inserted at index 0, ahead of the seed staff, and every other name is
            // appended. All get an empty phone, which the last check relies on.
            StubServer.store.getJSONArray("persons").add(name.equals("8号亭") ? 0 : StubServer.store.getJSONArray("persons").size(), p);
        }
        MainActivity main = LoginTest.logIn("staff", "staff123");
        View v = directory(main);
        RecyclerView rv = v.findViewById(R.id.rv_contacts);
        LinearLayoutManager lm = (LinearLayoutManager) rv.getLayoutManager();
        List<String> order = new ArrayList<>();
        List<String> headers = new ArrayList<>();
        // Each position is scrolled to the top before it is read, because findViewByPosition
        // returns only rows that are laid out.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            lm.scrollToPositionWithOffset(i, 0);
            // The condition holds at once, so the call only gives waitFor its usual pass before
            // the row is read.
            waitFor("row " + i, () -> true);
            View row = lm.findViewByPosition(i);
            order.add(((TextView) row.findViewById(R.id.nameTV)).getText().toString());
            headers.addAll(texts(row.findViewById(R.id.letterTV)));
        }
        // same initial: one run under one header, in the server's order
        assertEquals(Arrays.asList("艾青(保洁)", "白云(保洁)", "陈明(保洁)", "丁一(保洁)", "何平(保洁)", "胡来(保洁)", "李投诉(客服)",
                "欧阳锋(保洁)", "钱多(保洁)", "孙主任(带班领导)", "王建国(总值班)", "赵查看(督查)", "周巡逻(巡逻)", "张三(保洁)", "8号亭(保洁)", "3号岗(保洁)"), order);
        // Twelve headers for sixteen rows: letters nobody has, such as E, get none. Both names
        // starting with a digit share one "#" at the end, although 8号亭 was first in the server's
        // list.
        assertEquals(Arrays.asList("A", "B", "C", "D", "H", "L", "O", "Q", "S", "W", "Z", "#"), headers);
        // the side bar brings a letter's first person to the top; a letter nobody has leaves the list where it is
        WaveSideBar bar = v.findViewById(R.id.side_bar);
        touchLetter(bar, "H");
        // Position 4 is 何平, the first H after 艾青, 白云, 陈明 and 丁一.
        waitFor("H on top", () -> lm.findFirstVisibleItemPosition() == 4);
        touchLetter(bar, "E");
        // Nobody's name starts with E, so there is nothing to await. The assertion below checks
        // that the list stayed on position 4.
        waitFor("unchanged", () -> true);
        assertEquals(4, lm.findFirstVisibleItemPosition());
        touchLetter(bar, "A");
        waitFor("A on top", () -> lm.findFirstVisibleItemPosition() == 0);
        // a person without a phone number asks nothing
        ShadowAlertDialog.reset();
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
