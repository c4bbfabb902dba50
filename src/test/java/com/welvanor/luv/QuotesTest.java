/*
 * Drives the quotes feature against a local ContentServer whose address is stored as the app's
 * base URL before each test. A test opens the tools hub, checks its quotes strip, and opens the
 * full-screen pager or the categorised quotes screen from it. It then scrolls the lists to their
 * ends to trigger paged loading and checks item counts. Tests also cover downloading a quote image
 * under the storage permission and sharing it through the FileProvider, a server that fails or
 * stops and later returns, and a device with no network.
 */
package com.welvanor.luv;

import static com.welvanor.luv.StartFromLauncherTest.run;
import static com.welvanor.luv.StartFromLauncherTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.welvanor.luv.luv_activity.MoreToolsActivity;
import com.welvanor.luv.luv_activity.QuotesActivity;
import com.welvanor.luv.luv_fragment.DF_Liked_Quotes;
import com.welvanor.luv.luv_fragment.QuotesListFragment;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import contentserver.ContentServer;

/** Reading quotes: from the tools hub's strip, paged by category, downloaded and shared. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuotesTest {
    /**
     * The Robolectric application, shared by every test for preferences and services.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private ContentServer server;
    private String base;

    @Before
    public void start() throws Exception {
        // Prepares native graphics on the test thread, which the screenshots need.
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
        server = new ContentServer();
        // Each test gets its own server, and its address becomes the app's base URL for that test.
        base = server.start();
        LuvAppPreferences.setBaseUrl(app, base);
        // as on a device, Downloads lies under the external storage root that the FileProvider's external-path names
        StartFromLauncherTest.downloadsInExternalStorage();
    }

    @After
    public void stop() {
        // Runs after every test, so no server outlives its test.
        server.stop();
    }

    @Test
    public void theFooterOpensTheCategoriesAndTheirPagesLoadWithoutRepeats() throws Exception {
        QuotesActivity quotes = openQuotes();
        TabLayout tabs = quotes.findViewById(R.id.tabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Love Quotes", ((TextView) tabs.getTabAt(0).getCustomView()).getText().toString());
        assertEquals("Friendship Quotes", ((TextView) tabs.getTabAt(1).getCustomView()).getText().toString());
        // Friendship holds 6 quotes, fewer than one page.
        assertEquals(6, grid(quotes, 1).getAdapter().getItemCount());

        // Love holds 45 quotes: the first page brings 20, each scroll to the end the next page, without repeats
        RecyclerView love = grid(quotes, 0);
        assertEquals(20, love.getAdapter().getItemCount());
        scrollToEnd(love);
        assertEquals(40, love.getAdapter().getItemCount());
        scrollToEnd(love);
        assertEquals(45, love.getAdapter().getItemCount());
        scrollToEnd(love);
        // A third scroll past the last page leaves 45, so no request adds repeats.
        assertEquals(45, love.getAdapter().getItemCount());
        StartFromLauncherTest.screenshot(quotes, 32);

        // the toolbar's back arrow leaves the screen
        ArrayList<View> back = new ArrayList<>();
        // The arrow is found by its "Back" content description, since it has no id of its own.
        quotes.findViewById(R.id.toolbar).findViewsWithText(back, "Back", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        tap(back.get(0));
        assertTrue(quotes.isFinishing());
    }

    @Test
    public void theFullScreenPagerPagesOnceAndItsQuoteDownloadsToTheQuotesFolderAndShares() throws Exception {
        QuotesActivity quotes = openQuotes();
        RecyclerView love = grid(quotes, 0);
        tap(love.findViewHolderForAdapterPosition(0).itemView);
        // Ten seconds, because the page's buttons show only after its image has come from the
        // server.
        run(Duration.ofSeconds(10)); // the page's buttons show once its image has come from the server
        DF_Liked_Quotes pager = (DF_Liked_Quotes) quotes.getSupportFragmentManager().findFragmentByTag("LikedQuotes");
        RecyclerView pages = pager.binding.listItems;
        // The pager opens over the grid's 20 loaded quotes.
        assertEquals(20, pages.getAdapter().getItemCount());

        // without the storage permission a tap asks for it; once granted, share downloads the quote first
        View row = pages.findViewHolderForAdapterPosition(0).itemView;
        tap(row.findViewById(R.id.extraImage));
        // Robolectric records a permission request as a started activity whose extra lists the
        // names asked for; those exact names are granted below.
        Intent ask = shadowOf(quotes).getNextStartedActivity();
        String[] asked = ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
        // The second tap, now with permission, downloads the quote and then shares it.
        tap(row.findViewById(R.id.extraImage));
        run(Duration.ofSeconds(3));

        // The file the first page's quote downloads to, under Luv/Quotes in Downloads.
        File image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Luv/Quotes/q501.jpg");
        assertTrue(image.length() > 0);
        Intent chooser = shadowOf(quotes).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.welvanor.luv.provider", stream.getAuthority());
        assertTrue(stream.getPath().endsWith("/Luv/Quotes/q501.jpg"));
        // The image has already been saved, so the gridImageFour tap reports that instead of
        // downloading again.
        tap(pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.gridImageFour));
        assertEquals("Already downloaded!", ShadowToast.getTextOfLatestToast());

        // near the pager's end the next page is asked for once: grid and pager both hold 40 quotes
        pages.scrollToPosition(17);
        run(Duration.ofSeconds(2));
        assertEquals(40, pages.getAdapter().getItemCount());
        assertEquals(40, love.getAdapter().getItemCount());
        StartFromLauncherTest.screenshot(pager.getDialog().getWindow().getDecorView(), "33-quotes-viewer");
    }

    @Test
    public void aServerErrorLeavesTheStripHiddenAndAPageTheServerCouldNotAnswerIsAskedForByTheNextScroll() throws Exception {
        // A base URL under a path the server does not answer makes the hub's strip request fail.
        LuvAppPreferences.setBaseUrl(app, base + "/missing");
        MoreToolsActivity tools = Robolectric.buildActivity(MoreToolsActivity.class).setup().get();
        run(Duration.ofSeconds(2));
        assertEquals(View.GONE, tools.findViewById(R.id.info_card).getVisibility());

        LuvAppPreferences.setBaseUrl(app, base);
        QuotesActivity quotes = openQuotes();
        RecyclerView love = grid(quotes, 0);
        // Stopping the server now makes the next page's request fail.
        server.stop();
        scrollToEnd(love);
        assertEquals(20, love.getAdapter().getItemCount());
        // On failure, the loading indicator is hidden again rather than left spinning.
        assertEquals(View.GONE, ((View) love.getParent()).findViewById(R.id.loading_progress).getVisibility());

        // The new server takes the old port, the digits after the last colon of base, so the
        // stored URL works again.
        System.setProperty(ContentServer.PORT_PROPERTY, base.substring(base.lastIndexOf(':') + 1));
        server = new ContentServer();
        server.start();
        // The property is cleared so later servers choose their own port.
        System.clearProperty(ContentServer.PORT_PROPERTY);
        // A small scroll is enough to ask again for the page that failed.
        love.scrollBy(0, -20);
        run(Duration.ofSeconds(2));
        assertEquals(40, love.getAdapter().getItemCount());
    }

    @Test
    public void withoutNetworkTheToolsHubSaysSo() {
        // With no active network, the hub reports it and does not show the strip.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        MoreToolsActivity tools = Robolectric.buildActivity(MoreToolsActivity.class).setup().get();
        run(Duration.ofSeconds(1));
        assertEquals("No Network...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, tools.findViewById(R.id.info_card).getVisibility());
    }

    /** The tools hub's quotes strip (one quote per category and a footer); its footer opens the quotes screen. */
    private QuotesActivity openQuotes() {
        MoreToolsActivity tools = Robolectric.buildActivity(MoreToolsActivity.class).setup().get();
        run(Duration.ofSeconds(2));
        // The strip shows only after the server has answered.
        assertEquals(View.VISIBLE, tools.findViewById(R.id.info_card).getVisibility());
        RecyclerView strip = tools.findViewById(R.id.related_recycler);
        // Three items: one quote from each of the two categories, plus the footer.
        assertEquals(3, strip.getAdapter().getItemCount());
        // a tile opens the full-screen pager over one quote of each category
        tap(strip.findViewHolderForAdapterPosition(1).itemView);
        run(Duration.ofMillis(500));
        DF_Liked_Quotes pager = (DF_Liked_Quotes) tools.getSupportFragmentManager().findFragmentByTag("LikedQuotes");
        assertEquals(2, pager.binding.listItems.getAdapter().getItemCount());
        // The pager is dismissed so the next tap reaches the hub beneath it.
        pager.dismiss();
        // The status_layout view is tapped to open the quotes screen.
        tap(tools.findViewById(R.id.status_layout));
        Intent next = shadowOf(tools).getNextStartedActivity();
        // Built from the recorded intent, since Robolectric does not launch it.
        QuotesActivity quotes = Robolectric.buildActivity(QuotesActivity.class, next).setup().get();
        run(Duration.ofSeconds(1));
        return quotes;
    }

    private static RecyclerView grid(FragmentActivity activity, int page) {
        // QuotesListFragment instances are counted in the fragment manager's order; for page 1,
        // the first one makes seen 1 without a match and the second matches.
        int seen = 0;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof QuotesListFragment && seen++ == page) return fragment.getView().findViewById(R.id.item_recycler);
        }
        // Fewer list fragments than page + 1 means the category tab was never created.
        throw new AssertionError("no page " + page);
    }

    private static void scrollToEnd(RecyclerView list) {
        // Jumps to the last item and then runs two seconds so the next page's request and binding
        // can finish.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        run(Duration.ofSeconds(2));
    }
}
