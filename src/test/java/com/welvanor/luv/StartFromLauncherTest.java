package com.welvanor.luv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvSplashActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import app.mediascan.DeviceMedia;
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

    /**
     * A new user's walk at the tests' screen size: from the home screen each control is touched, and each screen it
     * opens is walked in turn, up to three touches from the start (a drawer item needs the menu's touch). Every
     * control on the way, on each screen and dialog, must have a size and lie on the screen, scrolled to as a user
     * would.
     */
    @Test
    @Config(shadows = DeviceMedia.Scanner.class)
    public void everyControlWithinThreeTouchesOfTheStartHasASizeAndLiesOnTheScreen() throws Exception {
        ContentServer server = new ContentServer();
        server.start();
        try {
            downloadsInExternalStorage();
            DeviceMedia.registerEmpty();
            VideoToolsTest.make("DCIM", "holiday.mp4"); // the user's own video and song, for the tools' pickers
            VideoToolsTest.make("Music", "tune.mp3");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LuvGlobals.getRequiredStoragePermissions());
            List<Activity> screens = follow(LuvSplashActivity.class, 2);
            walk(screens.get(1), 1, new HashSet<>());
        } finally {
            server.stop();
        }
    }

    private static void walk(Activity screen, int touches, Set<String> walked) throws Exception {
        List<View> controls = controls(screen.getWindow().getDecorView());
        for (int i = 0; i < controls.size(); i++) {
            View content = ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            if (content instanceof DrawerLayout && !controls.get(i).isShown()) {
                tap(screen.findViewById(R.id.tabsIconBack));
                runDrawn(screen.getWindow().getDecorView(), Duration.ofSeconds(1));
            } else if (screen.isFinishing() || !controls.get(i).isShown()) { // Back, or another panel shown: the user comes here again
                screen = Robolectric.buildActivity(screen.getClass(), screen.getIntent()).setup().get();
                run(Duration.ofSeconds(1));
                controls = controls(screen.getWindow().getDecorView());
                if (i >= controls.size()) break;
            }
            View control = controls.get(i);
            run(Duration.ofMillis(300));
            List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
            assertOnScreenOnceScrolledTo(control);
            control.performClick();
            run(Duration.ofSeconds(1));
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (before.contains(dialog) || !dialog.isShowing()) continue;
                View window = dialog.getWindow().getDecorView();
                screenshot(window, "walk-" + screen.getClass().getSimpleName() + "-dialog-" + i);
                for (View inDialog : controls(window)) assertOnScreenOnceScrolledTo(inDialog);
                dialog.dismiss();
            }
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (next.getComponent() == null || !walked.add(next.getComponent().getClassName())) continue;
                Activity opened = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                run(Duration.ofSeconds(1));
                screenshot(opened.getWindow().getDecorView(), "walk-" + opened.getClass().getSimpleName());
                if (touches < 3) walk(opened, touches + 1, walked);
                else for (View reached : controls(opened.getWindow().getDecorView())) assertOnScreenOnceScrolledTo(reached);
                opened.finish();
            }
        }
    }

    /** Lets the main looper run while the window is drawn each frame, as on a display: the drawer slides only while drawn. */
    private static void runDrawn(View view, Duration time) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888));
        for (long t = 0; t < time.toMillis(); t += 50) {
            run(Duration.ofMillis(50));
            view.draw(canvas);
        }
    }

    private static void assertOnScreenOnceScrolledTo(View control) {
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        run(Duration.ofMillis(50));
        assertOnScreen(control);
        assertTrue("off the screen: " + control, control.getGlobalVisibleRect(new Rect()));
    }

    /** The views with a click listener that the user can see or scroll to (of a list, its first item on screen; the closed drawer's items). */
    private static List<View> controls(View view) {
        List<View> controls = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE && !(view.getParent() instanceof DrawerLayout)) return controls;
        if (view.hasOnClickListeners()) controls.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            boolean listItem = view instanceof RecyclerView;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (listItem && !group.getChildAt(i).getGlobalVisibleRect(new Rect())) continue; // scrolled off, or a pager's other page
                controls.addAll(controls(group.getChildAt(i)));
                if (listItem) break; // the first item on screen stands for the list
            }
        }
        return controls;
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
