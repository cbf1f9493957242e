/*
 * Checks the version check that runs after login, using the app record in StubServer.store. When
 * the stored version is newer, a BaseDialog shows the record's info text. Confirming it downloads
 * the package into the app's Downloads folder, closes the dialog and starts an activity typed as a
 * package archive. When the stored version equals the app's, only an up-to-date toast appears.
 */
package com.dravevel;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import com.dravevel.scenic.mgc.R;
import com.dravevel.view.dialog.BaseDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class VersionTest extends AppTest {

    /** The seed's release (1.0.5) is newer than the app (1.0.4): the update dialog downloads it, then hands it to the installer. */
    @Test
    public void newerReleaseIsOfferedAndDownloaded() throws Exception {
        LoginTest.logIn("staff", "staff123");
        waitFor("update dialog", () -> ShadowDialog.getLatestDialog() instanceof BaseDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(StubServer.store.getJSONObject("app").getString("info"),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_query).performClick();
        // The dialog closing is the only sign the test watches for, so the file size and the
        // install intent are checked only after it has gone.
        waitFor("download finished", () -> !dialog.isShowing());
        File apk = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "scenic-mgc-1.0.5.apk");
        assertEquals(204800, apk.length());
        Intent install = shadowOf((android.app.Application) app()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void sameVersionIsUpToDate() throws Exception {
        // The store is changed before logging in, so the check that runs during login already sees
        // the equal version.
        StubServer.store.getJSONObject("app").put("version", "1.0.4");
        LoginTest.logIn("staff", "staff123");
        waitForToast("已是最新版本！");
        assertFalse(ShadowDialog.getLatestDialog() instanceof BaseDialog);
    }
}
