package com.dravevel;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app in Robolectric against the stand-in server (stubs/server), from a fresh store and no saved account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    /** The user has allowed the permissions the app asks for; the device has a key store; the server starts from its seed. */
    @Before
    public void startServer() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Android starts the manifest's providers with the app; Robolectric leaves that to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
        java.security.Security.addProvider(new keystore.AndroidKeyStoreStandIn());
        StubServer.start();
        StubServer.reset();
    }

    /** Lets replies still in flight land in this test, not in the next one's fresh application. */
    @After
    public void settle() throws InterruptedException {
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Lets the main looper run (network replies are posted to it) until the condition holds, for at most 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    public static void waitForToast(String text) throws InterruptedException {
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Starts the activity that the given one started last, as Android would: its intent arrives parcelled. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(expected.getSimpleName() + " started", () -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertTrue(started[0].getComponent().getClassName(), started[0].getComponent().getClassName().equals(expected.getName()));
        Parcel p = Parcel.obtain();
        started[0].writeToParcel(p, 0);
        p.setDataPosition(0);
        return Robolectric.buildActivity(expected, Intent.CREATOR.createFromParcel(p)).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** Every shown text on the screen, in layout order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** The device's fix (GPS, enabled) and the address Android's Geocoder gives for it; null address: none. */
    public static void setPlace(double latitude, double longitude, String address) throws Exception {
        android.location.LocationManager lm = (android.location.LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
        List<android.location.Address> found = new ArrayList<>();
        if (address != null) {
            android.location.Address a = new android.location.Address(java.util.Locale.CHINA);
            a.setAddressLine(0, address);
            a.setLatitude(latitude);
            a.setLongitude(longitude);
            found.add(a);
        }
        // the location stand-in's one Geocoder (AMapLocationClient.geocoder)
        java.lang.reflect.Field g = com.amap.api.location.AMapLocationClient.class.getDeclaredField("geocoder");
        g.setAccessible(true);
        if (g.get(null) == null) {
            g.set(null, new android.location.Geocoder(app(), java.util.Locale.getDefault()));
        }
        shadowOf((android.location.Geocoder) g.get(null)).setFromLocation(found);
        android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        shadowOf(lm).simulateLocation(fix);
    }

    public static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
