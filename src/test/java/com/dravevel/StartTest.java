/*
 * Starts the app at GuideActivity with an account and secret already saved through SPUtil, and
 * checks where it lands. A saved pair the server accepts goes straight to MainActivity, with the
 * current user and the role map filled in. A refused pair goes to LoginActivity with no user set.
 * In both cases the guide screen finishes itself.
 */
package com.dravevel;

import com.dravevel.activity.GuideActivity;
import com.dravevel.activity.LoginActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.SmartApplication;
import com.dravevel.util.SPUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class StartTest extends AppTest {

    @Test
    public void savedAccountLogsInSilentlyToMain() throws Exception {
        SPUtil.putString("acc", "leader");
        SPUtil.putSecret("pd", "leader123");
        GuideActivity guide = launch(GuideActivity.class);
        MainActivity main = next(guide, MainActivity.class);
        waitFor("badge 3", () -> MainScreenTest.badge(main, "3"));
        assertTrue(guide.isFinishing());
        assertEquals("1004", SmartApplication.getInstance().getUser_2().getPersonId());
        assertEquals(5, SmartApplication.getInstance().getRoleMap().get("top").size());
    }

    @Test
    public void savedAccountRefusedByServerOpensLogin() throws Exception {
        SPUtil.putString("acc", "staff");
        SPUtil.putSecret("pd", "changed");
        GuideActivity guide = launch(GuideActivity.class);
        next(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
        assertNull(SmartApplication.getInstance().getUser_2());
    }
}
