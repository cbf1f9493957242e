/*
 * Drives the person picker (ChooseSignInMemberNewActivity) from three openers: the leader's
 * sign-in list, the history screen and CommonUtils.goChooseMember. The tests check its rows,
 * search, calling, multi, limited and single picks, and the ids it returns. The static helpers are
 * shared: rows finds the list once filled, tap clicks a row by adapter position, picked reads the
 * finished picker's result, and handBack delivers that result to the opener. One test adds a
 * person to StubServer.store before the picker opens, so the server's list includes it.
 */
package com.dravevel;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dravevel.activity.ChooseSignInMemberNewActivity;
import com.dravevel.activity.LeaderSigninListActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.SigninActivity;
import com.dravevel.activity.mine.HistoryActivity;
import com.dravevel.common.CommonUtils;
import com.dravevel.entity.SignMember;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The person picker (appcommon/getAllScenicPersonByType) as the sign-in, patrol and complaint screens open it. */
public class PickerTest extends AppTest {

    /**
     * Returns the contacts list only after at least one row is laid out, so callers can address
     * rows by adapter position.
     */
    static RecyclerView rows(ChooseSignInMemberNewActivity picker) throws InterruptedException {
        RecyclerView rv = picker.findViewById(R.id.rv_contacts);
        waitFor("staff rows", () -> rv.getChildCount() > 0);
        return rv;
    }

    static void tap(RecyclerView rv, int position) throws InterruptedException {
        // The position must already be laid out; otherwise findViewHolderForAdapterPosition gives
        // null and this line throws a NullPointerException.
        rv.findViewHolderForAdapterPosition(position).itemView.performClick();
        // The condition is true at once, so this returns at waitFor's first check; the label names
        // the row's rebind after the click.
        waitFor("rebound", () -> true);
    }

    /** The ids the picker handed back with result 1, after checking it did. */
    static List<Integer> picked(ChooseSignInMemberNewActivity picker) {
        shadowOf(Looper.getMainLooper()).idle(); // lets the clicked button take clicks again
        // Fails the test unless the picker has finished with result code 1.
        assertTrue(picker.isFinishing());
        assertEquals(1, shadowOf(picker).getResultCode());
        List<Integer> ids = new ArrayList<>();
        // The ids keep the extra's order; in the limited test that is the order of picking, with
        // unchecked people left out.
        for (SignMember m : shadowOf(picker).getResultIntent().<SignMember>getParcelableArrayListExtra("signMembers")) {
            ids.add(m.getId());
        }
        return ids;
    }

    /** Hands the picker's result to the screen that opened it, as Android would. */
    static void handBack(Activity opener, ChooseSignInMemberNewActivity picker) {
        // The request intent names only the picker class; the opener gets the picker's own result
        // code and intent.
        shadowOf(opener).receiveResult(new Intent(opener, ChooseSignInMemberNewActivity.class),
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    @Test
    public void leaderPicksStaffForTheSignInList() throws Exception {
        // Leader path: home tile 2, the header's right button, then moreMembersLL opens the
        // picker.
        MainActivity main = LoginTest.logIn("leader", "leader123");
        HomeTest.tapTile(main, 2);
        SigninActivity signin = next(main, SigninActivity.class);
        signin.findViewById(R.id.headerRightTV).performClick();
        LeaderSigninListActivity list = next(signin, LeaderSigninListActivity.class);
        list.findViewById(R.id.moreMembersLL).performClick();
        ChooseSignInMemberNewActivity picker = next(list, ChooseSignInMemberNewActivity.class);
        RecyclerView rv = rows(picker);
        // Index 0 and everything after index 21 are skipped. 赵查看 and 周巡逻 share one "Z" header, so
        // 周巡逻's row has no letter.
        assertEquals(Arrays.asList("全选", "L", "李投诉", "服务部  客服", "13800000002", "S", "孙主任", "安保部  带班领导", "13800000004",
                "W", "王建国", "管理部  总值班", "13800000001", "Z", "赵查看", "督查室  督查", "13800000003",
                "周巡逻", "安保部  巡逻", "13800000005", "确定"), texts(picker.findViewById(android.R.id.content)).subList(1, 22));
        // the phone chip offers to call
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_phone).performClick();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("13800000002", ((TextView) call.findViewById(R.id.tv_dialig_content)).getText().toString());
        call.findViewById(R.id.tv_call).performClick();
        // The call button starts an activity whose data is the tel: form of the number shown in
        // the dialog.
        assertEquals("tel:13800000002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        picker.findViewById(R.id.okTV).performClick();
        waitForToast("请选择人员");
        // search by name on Enter; cancel brings everyone back
        ContactsTest.search(picker.findViewById(android.R.id.content), "周");
        // The adapter counts people, not letter headers, so the full list has 5 items and a search
        // for "周" has 1.
        waitFor("one found", () -> rv.getAdapter().getItemCount() == 1);
        picker.findViewById(R.id.contact_cancel).performClick();
        waitFor("all back", () -> rv.getAdapter().getItemCount() == 5);
        // Trace: row 2 checks 1001, row 4 checks 1005, row 0 checks 1002, and the second tap on
        // row 0 unchecks it, leaving two chips.
        tap(rv, 2);
        tap(rv, 4);
        tap(rv, 0);
        tap(rv, 0);
        LinearLayout chips = picker.findViewById(R.id.headerContainerLL);
        assertEquals(2, chips.getChildCount());
        picker.findViewById(R.id.okTV).performClick();
        assertEquals(Arrays.asList(1001, 1005), picked(picker));
        handBack(list, picker);
        // The sign-in list shows one chip per returned person.
        assertEquals(2, ((LinearLayout) list.findViewById(R.id.headContainerLL)).getChildCount());
    }

    /** A name that starts with a digit sorts under "#", after the letters, wherever the server lists it. */
    @Test
    public void digitNamesComeUnderHashAfterTheLetters() throws Exception {
        MainActivity main = LoginTest.logIn("manager", "manager123");
        // Inserted at index 0 of the store, with id 1009, before the picker loads.
        StubServer.store.getJSONArray("persons").add(0, JSONObject.parseObject("{\"personId\": \"1009\", \"name\": \"3号岗亭\"}"));
        CommonUtils.goChooseMember(main, "", "");
        ChooseSignInMemberNewActivity picker = next(main, ChooseSignInMemberNewActivity.class);
        RecyclerView rv = rows(picker);
        // Waits until a sixth row is bound, because the inserted person is expected last.
        waitFor("six rows", () -> rv.findViewHolderForAdapterPosition(5) != null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Joins each row's texts with "|". The digit name has no department or phone, so its
            // row has two parts.
            names.add(String.join("|", texts(rv.findViewHolderForAdapterPosition(i).itemView)));
        }
        assertEquals(Arrays.asList("L|李投诉|服务部  客服|13800000002", "S|孙主任|安保部  带班领导|13800000004",
                "W|王建国|管理部  总值班|13800000001", "Z|赵查看|督查室  督查|13800000003", "周巡逻|安保部  巡逻|13800000005",
                "#|3号岗亭"), names);
    }

    @Test
    public void limitedPickTakesAtMostThreeAndSinglePickReturnsAtOnce() throws Exception {
        // Manager path: the Me tab, then fragment 3's ll_task, opens HistoryActivity, whose
        // ac_ll_history opens the picker.
        MainActivity main = LoginTest.logIn("manager", "manager123");
        main.findViewById(R.id.meLL).performClick();
        main.getFragments().get(3).getView().findViewById(R.id.ll_task).performClick();
        HistoryActivity history = next(main, HistoryActivity.class);
        history.findViewById(R.id.ac_ll_history).performClick();
        ChooseSignInMemberNewActivity picker = next(history, ChooseSignInMemberNewActivity.class);
        RecyclerView rv = rows(picker);
        // no select-all here, which would pass the limit
        assertFalse(picker.findViewById(R.id.allCheckedLL).isShown());
        tap(rv, 0);
        tap(rv, 1);
        tap(rv, 2);
        // Trace: rows 0, 1 and 2 check 1002, 1004 and 1001. Row 3 would be a fourth pick, so it is
        // refused with the toast.
        tap(rv, 3);
        waitForToast("选择已经达上限!!");
        // unchecking one frees its place
        tap(rv, 1);
        // With 1004 unchecked, row 3 (1003) fits, giving 1002, 1001, 1003.
        tap(rv, 3);
        picker.findViewById(R.id.okTV).performClick();
        assertEquals(Arrays.asList(1002, 1001, 1003), picked(picker));
        handBack(history, picker);
        // reopened, the three come back checked and still count
        history.findViewById(R.id.ac_ll_history).performClick();
        ChooseSignInMemberNewActivity again = next(history, ChooseSignInMemberNewActivity.class);
        RecyclerView rv2 = rows(again);
        // Clears the earlier toast with the same text, so the next wait needs a new one.
        ShadowToast.reset();
        tap(rv2, 4);
        waitForToast("选择已经达上限!!");
        // a search loads its people afresh, none checked, so one of them can be picked
        ContactsTest.search(again.findViewById(android.R.id.content), "周");
        waitFor("one found", () -> rv2.getAdapter().getItemCount() == 1);
        tap(rv2, 0);
        again.findViewById(R.id.okTV).performClick();
        // Only the searched person comes back; the three carried over from the reopen are not in
        // the result.
        assertEquals(Arrays.asList(1005), picked(again));

        // the complaint screens' single pick of an operator (type 2): a tap returns it, no OK bar
        CommonUtils.goChooseMember(main, "2", "");
        ChooseSignInMemberNewActivity one = next(main, ChooseSignInMemberNewActivity.class);
        RecyclerView rv3 = rows(one);
        assertEquals(1, rv3.getAdapter().getItemCount());
        assertEquals(View.GONE, one.findViewById(R.id.ll_bottom).getVisibility());
        tap(rv3, 0);
        // A single tap finishes the picker with that one person, with no OK step.
        assertEquals(Arrays.asList(1002), picked(one));
    }
}
