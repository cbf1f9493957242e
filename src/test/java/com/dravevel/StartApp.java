package com.dravevel;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.EditText;

import com.dravevel.scenic.mgc.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): launches the manifest's launcher activity the way Android does, follows the screens it
 * opens, and with -Daccount=... -Dpassword=... logs in on the log-in screen. Saves a PNG of the last screen and prints
 * the texts on it. Not part of the test run (surefire excludes it); run it with -Dtest=StartApp.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Intent launch = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity screen = follow(Robolectric.buildActivity(cls, launch).setup().get());
        String account = System.getProperty("account");
        if (account != null && screen.findViewById(R.id.loginRL) != null) {
            ((EditText) screen.findViewById(R.id.userNameET)).setText(account);
            ((EditText) screen.findViewById(R.id.passwordET)).setText(System.getProperty("password", ""));
            screen.findViewById(R.id.loginRL).performClick();
            screen = follow(screen);
        }
        Thread.sleep(1000);
        waitFor("screen", () -> true);
        View root = screen.getWindow().getDecorView();
        File png = new File("target/screens/" + screen.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        try (OutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + screen.getClass().getName());
        System.out.println("texts: " + texts(root));
        System.out.println("picture: " + png.getAbsolutePath());
    }

    /** Opens each activity that the current one starts, until one starts none within two seconds. */
    private static Activity follow(Activity current) throws Exception {
        while (true) {
            Intent next = null;
            for (long end = System.currentTimeMillis() + 2000; next == null && System.currentTimeMillis() < end; ) {
                waitFor("idle", () -> true);
                next = shadowOf(current).getNextStartedActivity();
                Thread.sleep(20);
            }
            if (next == null) {
                return current;
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            current = Robolectric.buildActivity(cls, next).setup().get();
        }
    }
}
