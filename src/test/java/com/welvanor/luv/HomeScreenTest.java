/*
 * Each test starts the app from LuvSplashActivity against a ContentServer serving edited copies of
 * the stub JSON files. home reads the content and Firebase stubs, applies the test's editor
 * lambdas, and points the server's system properties at temporary copies. It then follows three
 * screens from the splash and hands them to the job, restoring the properties afterwards. grid,
 * title and premiumBadge select a tab and read views from the resumed TemplateListFragment's
 * RecyclerView.
 */
package com.welvanor.luv;

import static com.welvanor.luv.StartFromLauncherTest.follow;
import static com.welvanor.luv.StartFromLauncherTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welvanor.luv.luv_activity.LuvAppStatusActivity;
import com.welvanor.luv.luv_activity.LuvFavouriteVideoListActivity;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvMyVideoActivity;
import com.welvanor.luv.luv_activity.LuvSplashActivity;
import com.welvanor.luv.luv_activity.MoreToolsActivity;
import com.welvanor.luv.fourKModule.activity.ForKDashboardActivity;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.screens.TemplateListFragment;
import contentserver.ContentServer;

/** The home screen (templates by category, premium plans, the drawer, the kill switch): started from the launcher with the content server up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeScreenTest {
    @Before
    public void nativeGraphicsOnThisThread() {
        new com.welvanor.luv.StartFromLauncherTest().nativeGraphicsOnThisThread();
    }


    /** Runs the launcher with the content data and Remote Config values changed by the editors, and hands over the screens. */
    private static void home(Consumer<JsonObject> content, Consumer<JsonObject> remoteConfig, Consumer<List<Activity>> job) throws Exception {
        // The previous values are kept, so the finally block can restore them or clear properties
        // that were unset, leaving other tests on the original stubs.
        String contentBefore = System.getProperty(ContentServer.DATA_PROPERTY);
        String firebaseBefore = System.getProperty(ContentServer.FIREBASE_PROPERTY);
        System.setProperty(ContentServer.DATA_PROPERTY, edited("stubs/content-data.json", content));
        // The remote config editor receives only the "remoteconfig" object inside the Firebase
        // stub, not the whole file.
        System.setProperty(ContentServer.FIREBASE_PROPERTY, edited("stubs/firebase-data.json",
                json -> remoteConfig.accept(json.getAsJsonObject("remoteconfig"))));
        LuvAppPreferences.setBaseUrl(app(), ""); // a new user: the splash asks for the address again
        ContentServer server = new ContentServer();
        server.start();
        try {
            // The list holds the screens reached from the splash. Index 1 is the main screen, and
            // index 2 appears only when the kill switch sends the user on.
            job.accept(follow(LuvSplashActivity.class, 3));
        } finally {
            // Runs even when an assertion inside the job fails, so the server stops and the
            // properties are restored in every case.
            server.stop();
            if (contentBefore == null) System.clearProperty(ContentServer.DATA_PROPERTY);
            else System.setProperty(ContentServer.DATA_PROPERTY, contentBefore);
            if (firebaseBefore == null) System.clearProperty(ContentServer.FIREBASE_PROPERTY);
            else System.setProperty(ContentServer.FIREBASE_PROPERTY, firebaseBefore);
        }
    }

    private static String edited(String file, Consumer<JsonObject> editor) throws Exception {
        // The stub path is relative, so it is resolved against the test's working directory.
        JsonObject json = new JsonParser().parse(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8)).getAsJsonObject();
        editor.accept(json);
        // Each call writes a fresh temporary file. The server reads it through the property that
        // points at this path.
        Path copy = Files.createTempFile("luv-home", ".json");
        Files.write(copy, json.toString().getBytes(StandardCharsets.UTF_8));
        return copy.toString();
    }

    private static RecyclerView grid(LuvMainActivity main, int tab) {
        TabLayout tabs = main.findViewById(R.id.tabsLayout);
        // Selecting the tab and running the looper for a second lets its fragment resume, which
        // the loop below requires.
        tabs.getTabAt(tab).select();
        run(Duration.ofSeconds(1));
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof TemplateListFragment && fragment.isResumed()) return fragment.getView().findViewById(R.id.recyclerView);
        }
        throw new AssertionError("no template list in tab " + tab);
    }

    private static String title(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        run(Duration.ofMillis(300));
        // Scrolls first because only positions that are laid out have a holder to read the
        // subtitle from.
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lottie_subtitle)).getText().toString();
    }

    private static View premiumBadge(RecyclerView grid, int position) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lottie_animation);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void theTabsShowEachCategoryAndTheGridPagesItsTemplatesInTheChosenOrder() throws Exception {
        home(content -> {}, config -> {}, screens -> {
            assertEquals(2, screens.size()); // app_status_luv "true": no kill switch
            LuvMainActivity main = (LuvMainActivity) screens.get(1);
            TabLayout tabs = main.findViewById(R.id.tabsLayout);
            assertEquals(2, tabs.getTabCount());
            assertEquals("Love", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.cat_name)).getText().toString());
            assertEquals("Birthday", ((TextView) tabs.getTabAt(1).getCustomView().findViewById(R.id.cat_name)).getText().toString());

            RecyclerView love = grid(main, 0);
            // The first page holds 20 templates.
            assertEquals(20, love.getAdapter().getItemCount());
            assertEquals("True Love", title(love, 0)); // Love sorts newest first
            assertEquals(View.GONE, premiumBadge(love, 0).getVisibility());
            love.scrollToPosition(19);
            love.scrollBy(0, 50);
            run(Duration.ofSeconds(2));
            // 23 means the second page added three templates after the first 20.
            assertEquals(23, love.getAdapter().getItemCount()); // the second page, without the loaded ones

            ((View) love.getParent()).findViewById(R.id.refreshButton).performClick();
            run(Duration.ofMillis(300));
            Dialog sort = ShadowDialog.getLatestDialog();
            // The fourth option sorts by oldest. The grid reloads from its first page, so the
            // count returns to 20 and position 0 shows a different, premium template.
            sort.findViewById(R.id.fourthOptionCard).performClick(); // oldest
            run(Duration.ofSeconds(2));
            assertFalse(sort.isShowing());
            assertEquals(20, love.getAdapter().getItemCount());
            assertEquals("Sunset Kiss", title(love, 0));
            assertEquals(View.VISIBLE, premiumBadge(love, 0).getVisibility());

            RecyclerView birthday = grid(main, 1);
            // Birthday's eight templates fit on one page.
            assertEquals(8, birthday.getAdapter().getItemCount());
            assertEquals("Party Night", title(birthday, 0)); // Birthday sorts by popularity
        });
    }

    @Test
    public void categoryElevenCarriesThe4KStripAfterItsFourthTemplate() throws Exception {
        home(content -> {
            // Moves the second category to id 11 and retags its cat_id 2 templates to match, so
            // the tab keeps its eight templates.
            content.getAsJsonArray("categories").get(1).getAsJsonObject().addProperty("id", 11);
            for (com.google.gson.JsonElement template : content.getAsJsonArray("templates")) {
                if (template.getAsJsonObject().get("cat_id").getAsInt() == 2) template.getAsJsonObject().addProperty("cat_id", 11);
            }
        }, config -> {}, screens -> {
            RecyclerView birthday = grid((LuvMainActivity) screens.get(1), 1);
            // Eight templates plus the strip make nine. The strip's view type 3 sits at position
            // 4, right after positions 0 to 3.
            assertEquals(9, birthday.getAdapter().getItemCount());
            assertEquals(3, birthday.getAdapter().getItemViewType(4));
            birthday.scrollToPosition(4);
            run(Duration.ofMillis(300));
            View strip = birthday.findViewHolderForAdapterPosition(4).itemView;
            assertEquals(20, ((RecyclerView) strip.findViewById(R.id.recyclerView)).getAdapter().getItemCount()); // the dashboard's newest 4K items
            strip.findViewById(R.id.listFooterLayout).performClick();
            // The strip's footer opens the 4K dashboard.
            assertEquals(ForKDashboardActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        });
    }

    @Test
    public void anEmptyCategoryShowsAnEmptyGridAndAServerErrorShowsTheRetryLayout() throws Exception {
        home(content -> {
            // Adds a third category with id 3 and no templates, so tab 2 exists but its grid is
            // empty.
            JsonObject empty = new JsonObject();
            empty.addProperty("id", 3);
            empty.addProperty("name", "Friendship");
            empty.addProperty("sort_by", "newest");
            content.getAsJsonArray("categories").add(empty);
        }, config -> {}, screens -> {
            LuvMainActivity main = (LuvMainActivity) screens.get(1);
            assertEquals(0, grid(main, 2).getAdapter().getItemCount());
        });
        // Without categories no tabs are built, and the card_view layout is shown instead.
        home(content -> content.remove("categories"), config -> {}, screens -> {
            LuvMainActivity main = (LuvMainActivity) screens.get(1);
            assertEquals(0, ((TabLayout) main.findViewById(R.id.tabsLayout)).getTabCount());
            assertTrue(main.findViewById(R.id.card_view).isShown());
        });
    }

    @Test
    public void theKillSwitchOpensTheStatusScreenWithTheLink() throws Exception {
        home(content -> {}, config -> {
            // "false" sends the user on to the status screen, which becomes the third screen. The
            // link set here is what its button opens.
            config.addProperty("app_status_luv", "false");
            config.addProperty("new_app_link", "https://example.org/new-app");
        }, screens -> {
            assertEquals(3, screens.size());
            Activity status = screens.get(2);
            assertTrue(status instanceof LuvAppStatusActivity);
            status.findViewById(R.id.toolbarContainerCard).performClick();
            Intent open = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals("https://example.org/new-app", open.getDataString());
            // The first back press only shows the toast and does not leave.
            status.onBackPressed();
            assertEquals("Please press again to exit", ShadowToast.getTextOfLatestToast());
        });
    }

    @Test
    public void theDrawerOpensItsScreensAndTheToolsButtonOpensMoreToolsOnce() throws Exception {
        home(content -> {}, config -> {}, screens -> {
            LuvMainActivity main = (LuvMainActivity) screens.get(1);
            android.widget.PopupWindow tip = shadowOf(app()).getLatestPopupWindow();
            assertTrue(tip.isShowing()); // a new user sees the tooltip on the tools button
            assertEquals("More Tools!", ((TextView) tip.getContentView()).getText().toString());
            // Storage permissions are granted, so the drawer entries open their screens without a
            // permission request.
            shadowOf(app()).grantPermissions(com.welvanor.luv.luv_globals.LuvGlobals.getRequiredStoragePermissions());
            // Each pair is the view to click and the activity it must start. The last entry, the
            // tools button, also sets the More Tools opened flag checked below.
            Object[][] items = {
                    {R.id.drawerMenuLayout, LuvMyVideoActivity.class},
                    {R.id.drawerOptionsLayout, ForKDashboardActivity.class},
                    {R.id.drawerFooterLayout, LuvFavouriteVideoListActivity.class},
                    {R.id.tabsGifPlaceholder, MoreToolsActivity.class}};
            for (Object[] item : items) {
                main.findViewById((Integer) item[0]).performClick();
                run(Duration.ofSeconds(1));
                Intent next = shadowOf(app()).getNextStartedActivity();
                assertEquals(((Class<?>) item[1]).getName(), next.getComponent().getClassName());
            }
            assertTrue(LuvAppPreferences.isMoreToolsOpened(main));

            // The links entry starts a chooser wrapping text that contains the app's store link.
            main.findViewById(R.id.drawerLinksLayout).performClick();
            Intent share = shadowOf(app()).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).contains("play.google.com"));

            boolean notifications = LuvAppPreferences.isNotificationEnabled(main);
            // One click on the switch flips the stored notification setting.
            main.findViewById(R.id.drawerSwitch).performClick();
            assertEquals(!notifications, LuvAppPreferences.isNotificationEnabled(main));

            main.getOnBackPressedDispatcher().onBackPressed();
            run(Duration.ofMillis(300));
            Dialog exit = ShadowDialog.getLatestDialog();
            assertTrue(exit.isShowing());
            // After back opens the exit dialog, this card is the choice to stay, and it closes the
            // dialog.
            exit.findViewById(R.id.mediaCard).performClick(); // stay
            assertFalse(exit.isShowing());
        });
    }

    @Test
    public void thePlansSheetShowsAndOnlyAReportedPurchaseStoresThePaidFlag() throws Exception {
        home(content -> {}, config -> {}, screens -> {
            LuvMainActivity main = (LuvMainActivity) screens.get(1);
            // The banner opens the plans sheet. Closing it with no store present leaves the user
            // unpaid with ads on.
            main.findViewById(R.id.tabsImageBanner).performClick();
            run(Duration.ofMillis(300));
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertTrue(sheet.isShowing());
            StartFromLauncherTest.tap(sheet.findViewById(R.id.purchaseImage)); // its close button
            assertFalse(sheet.isShowing());
            assertFalse(LuvAppPreferences.isPurchased(main)); // no store: unpaid, ads stay on
            assertTrue(LuvAppPreferences.isAdsEnabled(main));

            try {
                java.lang.reflect.Field pending = LuvMainActivity.class.getDeclaredField("monthlyPurchasePending");
                pending.setAccessible(true);
                // Sets the private monthlyPurchasePending field by reflection before
                // onPurchasesUpdated is called, since the test's premise is that only a reported
                // purchase stores the paid flag.
                pending.setBoolean(main, true); // as if the billing flow had been launched
                Purchase purchase = new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.welvanor.luv\",\"productId\":\"combo_monthly\","
                        + "\"purchaseState\":0,\"purchaseToken\":\"token\",\"acknowledged\":true}", "signature");
                // Delivers an OK result with one acknowledged purchase, purchaseState 0, for the
                // monthly product.
                main.onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(BillingClient.BillingResponseCode.OK).build(),
                        Collections.singletonList(purchase));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            run(Duration.ofMillis(300));
            // The paid flag is stored, the last broadcast is the remove-ads action, and
            // tabsContainerMiddle is hidden.
            assertTrue(LuvAppPreferences.isPurchased(main));
            List<Intent> broadcasts = shadowOf(app()).getBroadcastIntents();
            assertEquals("com.welvanor.luv.BR_REMOVE_ADS", broadcasts.get(broadcasts.size() - 1).getAction());
            assertEquals(View.GONE, main.findViewById(R.id.tabsContainerMiddle).getVisibility());
        });
    }
}
