package com.dravevel;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.dravevel.activity.MainActivity;
import com.dravevel.activity.UserInfoActivity;
import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

public class ProfileTest extends AppTest {

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Opens the Me tab, waits for the profile from the server, then opens the profile screen from it. */
    static UserInfoActivity openProfile(MainActivity main) throws Exception {
        main.findViewById(R.id.meLL).performClick();
        waitFor("profile", () -> "周巡逻".equals(text(main, R.id.nameTV)));
        main.findViewById(R.id.userInfoLL).performClick();
        return next(main, UserInfoActivity.class);
    }

    static void fill(Dialog d, String oldPhone, String newPhone, String code) {
        ((EditText) d.findViewById(R.id.oldPhoneET)).setText(oldPhone);
        ((EditText) d.findViewById(R.id.newPhoneET)).setText(newPhone);
        ((EditText) d.findViewById(R.id.codeET)).setText(code);
    }

    static String person(String key) {
        return StubServer.store.getJSONArray("persons").getJSONObject(4).getString(key);
    }

    /** staff's profile from the server, then the phone change with the SMS code the server issued to the old phone. */
    @Test
    public void profileShownAndPhoneChangedWithSmsCode() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        UserInfoActivity info = openProfile(main);
        assertEquals("安保部", text(main, R.id.departmentTV));
        assertEquals("巡逻", text(main, R.id.typeTV));
        assertEquals("周巡逻", text(info, R.id.nameTV));
        assertEquals("13800000005", text(info, R.id.phoneTV));

        info.findViewById(R.id.changePhoneLL).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        fill(d, "13800000009", "13900000005", "");
        d.findViewById(R.id.getCodeTV).performClick();
        waitForToast("请输入正确的原手机号");
        assertNull(person("smsCode"));
        // starts the 60 s countdown thread, which this test does not wait for; a second tap at once sends no second code
        fill(d, "13800000005", "13900000005", "");
        int toasts = ShadowToast.shownToastCount();
        d.findViewById(R.id.getCodeTV).performClick();
        d.findViewById(R.id.getCodeTV).performClick();
        waitForToast("发送验证码成功");
        Thread.sleep(300);
        waitFor("other replies", () -> true);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        waitFor("code issued", () -> person("smsCode") != null);
        String code = person("smsCode");
        fill(d, "13800000005", "13900000005", code.equals("123456") ? "654321" : "123456");
        d.findViewById(R.id.okTV).performClick();
        waitForToast("验证码错误");
        assertEquals("13800000005", person("phone"));
        fill(d, "13800000005", "13900000005", code);
        d.findViewById(R.id.okTV).performClick();
        waitForToast("修改成功");
        assertEquals("13900000005", text(info, R.id.phoneTV));
        assertFalse(d.isShowing());

        // the Me tab passes the new phone on, and the server's profile now has it
        info.finish();
        assertEquals("13900000005", text(openProfile(main), R.id.phoneTV));
        assertEquals("13900000005", text(openProfile(launch(MainActivity.class)), R.id.phoneTV));
    }

    /** The dialog's own checks, in order, before any call. */
    @Test
    public void changeDialogChecksInput() throws Exception {
        UserInfoActivity info = openProfile(LoginTest.logIn("staff", "staff123"));
        info.findViewById(R.id.changePhoneLL).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        fill(d, "2380000000", "13900000005", "1");
        d.findViewById(R.id.okTV).performClick();
        waitForToast("请输入正确的原手机号");
        fill(d, "13800000005", "1390000000", "1");
        d.findViewById(R.id.okTV).performClick();
        waitForToast("请输入正确的新手机号");
        fill(d, "13800000005", "13900000005", "");
        d.findViewById(R.id.okTV).performClick();
        waitForToast("请输入验证码");
        assertEquals("13800000005", text(info, R.id.phoneTV));
    }
}
