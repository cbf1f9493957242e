/*
 * Drives the sign-in screens under Robolectric against a stub server, and the tests both read and
 * seed the server's "signins" array. Helpers read view texts, format today's date, and find the
 * NumberPicker wheels of the latest dialog. They turn those wheels with the change listener fired
 * by hand, then press the button labelled 确定. Each test logs in, may set a place with setPlace,
 * and opens SigninActivity from the home tile. It follows each started screen with next and polls
 * with waitFor until the expected texts appear. Counts such as the six rows checked before any
 * send rest on the store's starting contents.
 */
package com.dravevel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.EmployeeSigninActivity;
import com.dravevel.activity.LeaderSigninListActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.SigninActivity;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SigninTest extends AppTest {
    /**
     * Used both as the address setPlace reports and as the address and location expected in the
     * saved row.
     */
    static final String GATE = "新疆克拉玛依市乌尔禾区魔鬼城景区东门";

    /**
     * Throws if the id is absent or the view is not a TextView.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Uses the JVM's default locale and time zone, which the app's own formatting in the same
     * process shares.
     */
    static String today(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /** Turns a wheel as a finger would: the value changes and its listener hears of it. */
    static void spin(NumberPicker wheel, int value) {
        // Read before setValue so the listener is told the real previous value.
        int old = wheel.getValue();
        wheel.setValue(value);
        // NumberPicker.setValue does not notify its OnValueChangeListener, so the listener is
        // fetched from the shadow and called by hand.
        NumberPicker.OnValueChangeListener heard = shadowOf(wheel).getOnValueChangeListener();
        if (heard != null) {
            heard.onValueChange(wheel, old, value);
        }
    }

    /**
     * Depth-first, children in index order, so the list follows layout order. pickDate relies on
     * that order being year, month, day.
     */
    static void wheels(View v, List<NumberPicker> into) {
        if (v instanceof NumberPicker) {
            into.add((NumberPicker) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                wheels(((ViewGroup) v).getChildAt(i), into);
            }
        }
    }

    /** In the open date picker dialog, turns the wheels to the values (year, month[, day]) and confirms. */
    static void pickDate(int... values) {
        // Must run right after the click that shows the dialog, since only the most recently shown
        // one is searched.
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        List<NumberPicker> w = new ArrayList<>();
        wheels(root, w);
        // Only as many wheels as values are turned, so pickDate(2019, 3) leaves a day wheel as it
        // is.
        for (int i = 0; i < values.length; i++) {
            spin(w.get(i), values[i]);
        }
        ArrayList<View> ok = new ArrayList<>();
        // Matches any view whose text contains the label, and the first match is clicked.
        root.findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
    }

    static SigninActivity openSignin(MainActivity main) throws Exception {
        // The tile is found by its label in the tiles list, not by a fixed position.
        HomeTest.tapTile(main, HomeTest.tiles(main).indexOf("签到"));
        return next(main, SigninActivity.class);
    }

    /** Waits for the place, then signs in there. */
    static void signIn(SigninActivity s, String address) throws Exception {
        // Tapping before the address shows would take the no-address path that the first test
        // checks.
        waitFor("address", () -> address.equals(text(s, R.id.locationTV)));
        s.findViewById(R.id.signInIV).performClick();
        waitForToast("签到成功!");
    }

    static JSONObject lastSign() {
        // Assumes the newest sign-in is appended last. An empty array makes the index -1 and
        // throws.
        return StubServer.store.getJSONArray("signins").getJSONObject(StubServer.store.getJSONArray("signins").size() - 1);
    }

    /** The texts of a list's rows (each row's texts joined by "|"). */
    static List<String> rows(ListView lv) {
        // Only laid-out children are read, so rows scrolled out of view are not included.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < lv.getChildCount(); i++) {
            out.add(String.join("|", texts(lv.getChildAt(i))));
        }
        return out;
    }

    @Test
    public void clockInNeedsAnAddressThenCountsTheSignIn() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        // A location fix with a null address, used to exercise the refusal path below.
        setPlace(45.9, 85.7, null);
        SigninActivity s = openSignin(main);
        assertEquals("签到", text(s, R.id.headerTitleTV));
        assertEquals("我的签到", text(s, R.id.headerRightTV));
        assertEquals(today("yyyy年MM月dd日"), text(s, R.id.dateTV));
        assertEquals("魔鬼城景区", text(s, R.id.scenicTV));
        waitFor("today's count", () -> "0".equals(text(s, R.id.signInCountTV)));
        // a fix without an address: nothing is sent
        s.findViewById(R.id.signInIV).performClick();
        waitForToast("获取位置信息异常，请稍后再试!");
        // Still six rows, so the refused tap stored nothing.
        assertEquals(6, StubServer.store.getJSONArray("signins").size());

        setPlace(45.91, 85.71, GATE);
        signIn(s, GATE);
        waitFor("count rises", () -> "1".equals(text(s, R.id.signInCountTV)));
        JSONObject row = lastSign();
        // personId 1005 is this account's id, the same one seeded as its own in
        // signInsAreCountedByDayAndMonth.
        assertEquals(Arrays.asList("1005", GATE, GATE, "mgc0001"), Arrays.asList(row.getString("personId"),
                row.getString("address"), row.getString("location"), row.getString("vcode")));
        // signTime has the form "yyyy-MM-dd HH:mm…". The other tests rely on this when they cut
        // HH:mm out with substring(11, 16).
        assertTrue(row.getString("signTime").startsWith(today("yyyy-MM-dd ")));
    }

    @Test
    public void leaderListsADaysSignInsOfThePeopleChosen() throws Exception {
        MainActivity main = LoginTest.logIn("leader", "leader123");
        setPlace(45.9, 85.7, "魔鬼城游客中心");
        SigninActivity s = openSignin(main);
        signIn(s, "魔鬼城游客中心");
        // For a leader, the right header reads as a link to the list rather than to their own
        // sign-ins.
        assertEquals("签到列表", text(s, R.id.headerRightTV));
        s.findViewById(R.id.headerRightTV).performClick();
        LeaderSigninListActivity list = next(s, LeaderSigninListActivity.class);
        ListView lv = list.findViewById(R.id.signinLV);
        // For example, "2019-03-03 08:30:00".substring(11, 16) gives "08:30", the time shown in
        // the row.
        String time = lastSign().getString("signTime").substring(11, 16);
        // the server sends "" for a person without a picture: the row still shows
        waitFor("today's list", () -> rows(lv).equals(Arrays.asList(
                "孙主任(" + today("yyyy-MM-dd") + ")|签到|1|次|" + time + "|魔鬼城游客中心")));

        // another day: one row per person who signed, with the day's count and the last sign-in
        list.findViewById(R.id.timeTV).performClick();
        pickDate(2019, 3, 3);
        assertEquals("2019-03-03", text(list, R.id.timeTV));
        // Two people signed that day, and the second row shows a count of 2 with the later time,
        // 17:45.
        waitFor("that day's list", () -> rows(lv).equals(Arrays.asList("孙主任(2019-03-03)|签到|1|次|08:30|魔鬼城游客中心",
                "周巡逻(2019-03-03)|签到|2|次|17:45|魔鬼城景区北门")));

        // the people picker narrows the list to those picked
        list.findViewById(R.id.ll_sign_range).performClick();
        ChooseSignInMemberNewActivity picker = next(list, ChooseSignInMemberNewActivity.class);
        RecyclerView rv = picker.findViewById(R.id.rv_contacts);
        // findViewHolderForAdapterPosition returns null for positions not laid out, so the test
        // waits until the fifth holder exists.
        waitFor("staff", () -> rv.getAdapter().getItemCount() == 5 && rv.findViewHolderForAdapterPosition(4) != null);
        // Only the row whose texts include that name is clicked, so exactly one person is picked.
        for (int i = 0; i < 5; i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            if (texts(item).contains("周巡逻")) {
                item.performClick();
            }
        }
        picker.findViewById(R.id.okTV).performClick();
        // Result code 1 is what the picker sets when confirmed with okTV.
        assertEquals(1, shadowOf(picker).getResultCode());
        // Passing the result intent through a Parcel hands the list a copy rebuilt from its
        // marshalled form, not the picker's own object.
        Parcel p = Parcel.obtain();
        shadowOf(picker).getResultIntent().writeToParcel(p, 0);
        p.setDataPosition(0);
        shadowOf(list).receiveResult(new Intent(list, ChooseSignInMemberNewActivity.class), 1, Intent.CREATOR.createFromParcel(p));
        // One child in headContainerLL for the one person picked.
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.headContainerLL)).getChildCount());
        waitFor("picked person's row", () -> rows(lv).equals(Arrays.asList("周巡逻(2019-03-03)|签到|2|次|17:45|魔鬼城景区北门")));

        // backing out of the picker keeps them: the day reloaded still lists the one picked
        list.findViewById(R.id.ll_sign_range).performClick();
        ChooseSignInMemberNewActivity backedOut = next(list, ChooseSignInMemberNewActivity.class);
        backedOut.findViewById(R.id.headerBackIV).performClick();
        // The picker closed by its back arrow without okTV, and its result is passed to the list
        // all the same.
        PickerTest.handBack(list, backedOut);
        // The adapter is kept because the expected rows are the same before and after, so only a
        // new adapter shows that a fresh load arrived.
        ListAdapter shown = lv.getAdapter();
        list.findViewById(R.id.timeTV).performClick();
        pickDate(2019, 3, 3);
        waitFor("reloaded", () -> lv.getAdapter() != shown && rows(lv).equals(Arrays.asList("周巡逻(2019-03-03)|签到|2|次|17:45|魔鬼城景区北门")));

        // a row opens that person's sign-ins
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        EmployeeSigninActivity detail = next(list, EmployeeSigninActivity.class);
        assertEquals("签到详情", text(detail, R.id.headerTitleTV));
        // Opening a row shows that person's name and their count for the current month.
        waitFor("person's month", () -> "周巡逻".equals(text(detail, R.id.nameTV)) && "本月已签到0次".equals(text(detail, R.id.totalTV)));

        // a row tapped as another day's (empty) list comes in, before it shows, opens the person it shows
        Field replies = LeaderSigninListActivity.class.getDeclaredField("signIndata");
        replies.setAccessible(true);
        Object before = replies.get(list);
        list.findViewById(R.id.timeTV).performClick();
        pickDate(2019, 3, 4);
        // Up to 500 × 20 ms, about ten seconds. If no reply arrives, the loop ends and the tap
        // goes ahead anyway.
        for (int i = 0; i < 500 && replies.get(list) == before; i++) {
            Thread.sleep(20);
        }
        // Row 0 still shows the earlier person here, and the tap must open that person even though
        // the stored reply has changed.
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        EmployeeSigninActivity again = next(list, EmployeeSigninActivity.class);
        waitFor("his month", () -> "周巡逻".equals(text(again, R.id.nameTV)));
    }

    @Test
    public void monthListsEachDaysSignInsAndMovesWithThePicker() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        setPlace(45.9, 85.7, GATE);
        SigninActivity s = openSignin(main);
        signIn(s, GATE);
        s.findViewById(R.id.headerRightTV).performClick();
        EmployeeSigninActivity month = next(s, EmployeeSigninActivity.class);
        ListView lv = month.findViewById(R.id.mySigninListLV);
        assertEquals("我的签到", text(month, R.id.headerTitleTV));
        assertEquals(today("yyyy-MM"), text(month, R.id.dateTV));
        // parseInt drops the leading zero, so "05" becomes "5", matching the row format "5|03月".
        String day = String.valueOf(Integer.parseInt(today("dd"))), time = lastSign().getString("signTime").substring(11, 16);
        waitFor("this month", () -> "本月已签到1次".equals(text(month, R.id.totalTV))
                && rows(lv).equals(Arrays.asList(day + "|" + today("MM") + "月|" + time + "|" + GATE + "|" + GATE)));
        assertEquals("周巡逻", text(month, R.id.nameTV));

        month.findViewById(R.id.dateLL).performClick();
        // Two values turn year and month only.
        pickDate(2019, 3);
        assertEquals("2019-03", text(month, R.id.dateTV));
        // Three sign-ins fill two rows: the 3rd holds two (08:02 and 17:45) and the 5th holds one.
        // contains is used because row order is not asserted.
        waitFor("March", () -> "本月已签到3次".equals(text(month, R.id.totalTV)) && lv.getChildCount() == 2);
        List<String> days = rows(lv);
        assertTrue(days.toString(), days.contains("3|03月|08:02|魔鬼城景区东门|魔鬼城景区东门|17:45|魔鬼城景区北门|魔鬼城景区北门"));
        assertTrue(days.toString(), days.contains("5|03月|08:05|魔鬼城景区东门|魔鬼城景区东门"));
        // the session code goes over https alone
        assertFalse(StubServer.plainCalls.toString(), StubServer.plainCalls.contains("/api/rest/signInfo/getSignList"));
    }

    /** Today's count is the person's own of today only; a month holds its own days only (seeded 2019-02-28 23:59:59, 2019-04-01 00:00:00). */
    @Test
    public void signInsAreCountedByDayAndMonth() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        // 24 × 60 × 60 × 1000 = 86,400,000 ms, so yesterday's date is one day back from now.
        long day = 24L * 60 * 60 * 1000;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        // Seeds yesterday 23:59:59 and today 00:00:00 for 1005, plus today 00:00:01 for 1004. Only
        // the middle row should count: one falls on another day, the other belongs to another
        // person.
        for (String[] r : new String[][]{{"1005", f.format(new Date(System.currentTimeMillis() - day)) + " 23:59:59"},
                {"1005", today("yyyy-MM-dd") + " 00:00:00"}, {"1004", today("yyyy-MM-dd") + " 00:00:01"}}) {
            JSONObject row = new JSONObject();
            row.put("vcode", "mgc0001");
            row.put("personId", r[0]);
            row.put("signTime", r[1]);
            row.put("address", GATE);
            StubServer.store.getJSONArray("signins").add(row);
        }
        // Opened only after seeding, so the first load already sees these rows.
        SigninActivity s = openSignin(main);
        waitFor("today's count", () -> "1".equals(text(s, R.id.signInCountTV)));

        s.findViewById(R.id.headerRightTV).performClick();
        EmployeeSigninActivity month = next(s, EmployeeSigninActivity.class);
        ListView lv = month.findViewById(R.id.mySigninListLV);
        // Each month should hold exactly one row, starting with its day, month and time: the
        // boundary rows named in the javadoc.
        String[][] months = {{"2019", "2", "28|02月|23:59"}, {"2019", "4", "1|04月|00:00"}};
        for (String[] m : months) {
            // The picker is reopened each time because confirming closes the dialog.
            month.findViewById(R.id.dateLL).performClick();
            pickDate(Integer.parseInt(m[0]), Integer.parseInt(m[1]));
            waitFor(m[2], () -> "本月已签到1次".equals(text(month, R.id.totalTV)) && rows(lv).size() == 1
                    && rows(lv).get(0).startsWith(m[2]));
        }
    }
}
