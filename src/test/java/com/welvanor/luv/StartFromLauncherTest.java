package com.welvanor.luv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;

import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvSplashActivity;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import contentserver.ContentServer;

/**
 * The start: the launcher runs with the content server up; each activity it starts is followed and a
 * screenshot of each screen is saved under target/screens. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartFromLauncherTest {

    @Test
    public void withNetworkTheSplashStoresTheServerAddressAndOpensTheHomeScreen() throws Exception {
        ContentServer server = new ContentServer();
        String base = server.start();
        try {
            List<Activity> screens = follow(LuvSplashActivity.class, 8);
            Context app = RuntimeEnvironment.getApplication();

            assertEquals(base, LuvAppPreferences.getBaseUrl(app));
            assertTrue(screens.size() >= 2);
            assertTrue(screens.get(1) instanceof LuvMainActivity);
        } finally {
            server.stop();
        }
    }

    @Test
    public void withoutNetworkTheSplashShowsTheRetryLayoutAndAToast() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity splash = Robolectric.buildActivity(LuvSplashActivity.class).setup().get();
        run(Duration.ofSeconds(3));

        assertEquals("No Network Found!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.card_content).getVisibility());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /** Starts the launcher activity, then each activity the current one starts, saving a screenshot of each. */
    static List<Activity> follow(Class<? extends Activity> launcher, int most) throws Exception {
        List<Activity> screens = new ArrayList<>();
        Activity current = Robolectric.buildActivity(launcher).setup().get();
        while (current != null && screens.size() < most) {
            screens.add(current);
            Intent next = null;
            for (int i = 0; i < 100 && next == null; i++) {
                run(Duration.ofMillis(100));
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && next.getComponent() == null) {
                    // a permission request: the user grants it and stays on the screen
                    String[] asked = next.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
                    if (asked != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
                    next = null;
                }
            }
            screenshot(current, screens.size());
            current = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        return screens;
    }

    /** Lets the main looper run for the given time, and background work (the server, Firestore) meanwhile. */
    static void run(Duration time) {
        for (long t = 0; t < time.toMillis(); t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The first use of the native graphics runtime sets up its JNI class table; made from a loader's
     * worker thread it aborts the VM, so each test makes it on its own thread first.
     */
    @Before
    public void nativeGraphicsOnThisThread() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
    }

    /** As on a device, public Downloads lie inside external storage; FileProvider keeps its roots per process, so they are read again. */
    public static void downloadsInExternalStorage() {
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        freshFileProviderRoots();
    }

    public static void freshFileProviderRoots() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    static void screenshot(Activity activity, int index) throws Exception {
        screenshot(activity.getWindow().getDecorView(), index + "-" + activity.getClass().getSimpleName());
    }

    /** Saves the view as target/screens/<width>x<height>dp/<name>.png, one folder per screen size. */
    public static void screenshot(View root, String name) throws Exception {
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        android.content.res.Configuration size = root.getResources().getConfiguration();
        File dir = new File("target/screens/" + size.screenWidthDp + "x" + size.screenHeightDp + "dp");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** A tap, as a user can do it: on a view that is on screen with a size. */
    public static void tap(View view) {
        assertOnScreen(view);
        view.performClick();
    }

    public static void assertOnScreen(View view) {
        assertTrue("not on screen with a size: " + view, view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
    }
}
