/*
 * Covers log-in from the launcher: routing to the log-in screen, refusing empty fields, a password
 * the server rejects, requests kept to https, and what a successful log-in stores. type fills both
 * fields and presses the log-in button. logIn chains launcher, log-in screen and main screen; the
 * other test classes start from it to reach MainActivity under a named account.
 */
package com.dravevel;

import android.widget.EditText;

import com.dravevel.activity.GuideActivity;
import com.dravevel.activity.LoginActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.SPUtil;

import org.junit.Test;

import java.util.Collections;
import java.util.stream.Collectors;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.userNameET)).setText(account);
        ((EditText) login.findViewById(R.id.passwordET)).setText(password);
        // The fields are set before the click, because the click handler reads them.
        login.findViewById(R.id.loginRL).performClick();
    }

    /** Logs in through the launcher and the log-in screen, as a user would, and returns the main screen. */
    static MainActivity logIn(String account, String password) throws Exception {
        // A fresh launcher has no saved account, so it hands over to the log-in screen, as the
        // first test checks.
        LoginActivity login = next(launch(GuideActivity.class), LoginActivity.class);
        type(login, account, password);
        return next(login, MainActivity.class);
    }

    @Test
    public void launcherWithoutSavedAccountOpensLogin() throws Exception {
        GuideActivity guide = launch(GuideActivity.class);
        next(guide, LoginActivity.class);
        // The launcher finishes itself once it has handed over, so back does not return to it.
        assertTrue(guide.isFinishing());
    }

    @Test
    public void emptyFieldsAreRefusedBeforeAnyCall() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        // An empty account with a non-empty password isolates the account check; the next call
        // leaves the password alone empty.
        type(login, "", "x");
        waitForToast("请输入用户名");
        type(login, "staff", "");
        waitForToast("请输入密码");
    }

    @Test
    public void wrongPasswordShowsServerMessage() throws Exception {
        LoginActivity login = launch(LoginActivity.class);
        type(login, "staff", "nope");
        waitForToast("密码错误");
        // A rejected log-in must leave the saved account under key "acc" empty.
        assertEquals("", SPUtil.getString("acc"));
    }

    /** The account, password and session go over https alone: log-in, the home and message centre it opens, the saved log-in at start. */
    @Test
    public void logInHomeAndStartCallOverHttps() throws Exception {
        MainActivity main = logIn("staff", "staff123");
        waitFor("badge 3", () -> MainScreenTest.badge(main, "3"));
        // A second launch, now with the account saved, goes straight to the main screen: the saved
        // log-in at start.
        next(launch(GuideActivity.class), MainActivity.class);
        // Any recorded plain call under /api/rest/ fails the test, and the assertion prints all of
        // them.
        assertEquals(Collections.emptyList(), StubServer.plainCalls.stream().filter(p -> p.startsWith("/api/rest/")).collect(Collectors.toList()));
    }

    @Test
    public void seedAccountOpensMainWithUserAndRoles() throws Exception {
        logIn("staff", "staff123");
        SmartApplication app = SmartApplication.getInstance();
        // 1005 is the person id that the read marks in the other tests are keyed by.
        assertEquals("1005", app.getUser_2().getPersonId());
        assertEquals("mgc0001", app.getUser_2().getVcode());
        // The role list under key "top" must hold code "qd" at index 1.
        assertEquals("qd", app.getRoleMap().get("top").get(1).getCode());
        assertEquals("staff", SPUtil.getString("acc"));
    }
}
