/*
 * Logs in as staff and checks that SPUtil.getSecret returns the password while the raw "pd" string
 * does not contain it. It then goes through meLL and settingLL to SettingActivity and checks the
 * version label. Tapping logout must open LoginActivity, leave "acc" and "pd" empty, and finish
 * the settings screen.
 */
package com.dravevel;

import android.widget.TextView;

import com.dravevel.activity.LoginActivity;
import com.dravevel.activity.MainActivity;
import com.dravevel.activity.SettingActivity;
import com.dravevel.scenic.mgc.R;
import com.dravevel.util.SPUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SettingsTest extends AppTest {

    @Test
    public void settingsShowVersionAndLogOutForgetsAccount() throws Exception {
        MainActivity main = LoginTest.logIn("staff", "staff123");
        // the password is kept, sealed: the file holds no plain text
        assertEquals("staff123", SPUtil.getSecret("pd"));
        assertFalse(SPUtil.getString("pd").contains("staff123"));
        main.findViewById(R.id.meLL).performClick();
        main.findViewById(R.id.settingLL).performClick();
        SettingActivity setting = next(main, SettingActivity.class);
        assertEquals("V1.0.4", ((TextView) setting.findViewById(R.id.versionTV)).getText().toString());
        setting.findViewById(R.id.logout).performClick();
        next(setting, LoginActivity.class);
        assertEquals("", SPUtil.getString("acc"));
        assertEquals("", SPUtil.getString("pd"));
        assertTrue(setting.isFinishing());
    }
}
