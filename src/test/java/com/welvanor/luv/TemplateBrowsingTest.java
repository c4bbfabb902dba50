/*
 * Drives the app under Robolectric with a local content server that each test starts first and
 * stops in a finally block. It reuses the launcher test's helpers: follow to go from the splash to
 * the home screen, run to advance the main looper, and tap. The private helpers here share one
 * pattern: they scroll or wait so a view holder or fragment exists, then look it up. The first two
 * tests get the server address through the splash. The favourites test skips the splash, so it
 * stores the address itself before building any screen.
 */
package com.welvanor.luv;

import static com.welvanor.luv.StartFromLauncherTest.follow;
import static com.welvanor.luv.StartFromLauncherTest.run;
import static com.welvanor.luv.StartFromLauncherTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.welvanor.luv.luv_activity.LuvFavouriteVideoListActivity;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvPlayVideoActivityss;
import com.welvanor.luv.luv_activity.LuvSearchActivity;
import com.welvanor.luv.luv_activity.LuvSplashActivity;
import com.welvanor.luv.luv_activity.LuvVideoListByCatActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.templateModel.Template;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.screens.SearchFragment;
import app.screens.TemplatePagerFragment;
import contentserver.ContentServer;

/** Browsing templates: one category page by page, search, favourites; each with the content server up. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateBrowsingTest {
    /**
     * The Robolectric application, used both for preferences and for its shadow's queue of started
     * activity intents.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void nativeGraphicsOnThisThread() {
        // Makes the first native graphics use on this test's thread, the same way the launcher
        // test does, before any activity here is built.
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
    }

    @Test
    public void aCategoryTileOfTheSearchDialogListsItsTemplatesPageByPageSortsAndOpensThePlayScreen() throws Exception {
        ContentServer server = new ContentServer();
        server.start();
        try {
            // Index 1 of the followed screens is the home screen, reached through the splash; the
            // limit of three lets follow keep waiting on the home screen for anything it starts.
            LuvMainActivity main = (LuvMainActivity) follow(LuvSplashActivity.class, 3).get(1);
            SearchFragment search = openSearch(main);
            RecyclerView categories = search.getView().findViewById(R.id.historyList);
            assertEquals("Love", label(categories, 0));
            categories.findViewHolderForAdapterPosition(0).itemView.performClick(); // interstitial, then the category
            // next() waits one second first, which gives the interstitial time to pass before the
            // category screen is started.
            Intent next = next();
            assertEquals(LuvVideoListByCatActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("newest", next.getStringExtra("SortBy"));
            LuvVideoListByCatActivity list = Robolectric.buildActivity(LuvVideoListByCatActivity.class, next).setup().get();
            run(Duration.ofSeconds(2));
            StartFromLauncherTest.screenshot(list, 6);
            assertEquals("Love", ((TextView) list.findViewById(R.id.feedTitleText)).getText().toString());
            RecyclerView grid = list.findViewById(R.id.feedItemList);
            // Only the first page of twenty templates is loaded at this point.
            assertEquals(20, grid.getAdapter().getItemCount());
            assertEquals("True Love", title(grid, 0));
            // Scrolling to the last loaded card and then 50 pixels further reaches the grid's end,
            // which makes the screen fetch its next page.
            grid.scrollToPosition(19);
            grid.scrollBy(0, 50);
            run(Duration.ofSeconds(2));
            List<?> videos = items(list, "videos");
            Set<Integer> ids = new HashSet<>();
            for (Object t : videos) ids.add(((Template) t).getId());
            assertEquals(23, videos.size()); // the second page brought the 3 not yet loaded
            // Equal counts of templates and distinct ids show that the second page repeated none
            // of the first.
            assertEquals(23, ids.size());

            // Called only for its scroll, so that the holder at position 4 is bound before it is
            // clicked.
            title(grid, 4);
            grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.card_image).performClick();
            Intent play = next();
            assertEquals(LuvPlayVideoActivityss.class.getName(), play.getComponent().getClassName());
            // The play screen gets the template as JSON in "video_object"; its id must be that of
            // the fifth template in the list.
            assertEquals((int) ((Template) videos.get(4)).getId(),
                    new JsonParser().parse(play.getStringExtra("video_object")).getAsJsonObject().get("id").getAsInt());

            list.findViewById(R.id.feedFabSecondary).performClick();
            run(Duration.ofMillis(300));
            // The latest dialog is the sort chooser that the secondary button opened.
            ShadowDialog.getLatestDialog().findViewById(R.id.fourthOptionCard).performClick(); // oldest
            run(Duration.ofSeconds(2));
            // Changing the sort order reloads from the first page, so the grid again holds twenty
            // cards.
            assertEquals(20, grid.getAdapter().getItemCount());
            assertEquals("Sunset Kiss", title(grid, 0));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theSearchDialogSuggestsFromTheRefreshedListAndASearchPagesItsMatchesIntoThePager() throws Exception {
        // An earlier date marks the cached search list as stale, so the home screen replaces it;
        // the line after follow checks that the stored date became today's.
        LuvAppPreferences.setSearchListDate(app, "01-01-2020"); // a cached list from an earlier day
        LuvAppPreferences.setSearchListJson(app, "{\"templates\":[\"Stale Word\"]}");
        ContentServer server = new ContentServer();
        server.start();
        try {
            LuvMainActivity main = (LuvMainActivity) follow(LuvSplashActivity.class, 3).get(1);
            assertEquals(LuvGlobals.getCurrentDate(), LuvAppPreferences.getSearchListDate(app));
            SearchFragment search = openSearch(main);
            EditText input = search.getView().findViewById(R.id.searchInput);
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // nothing typed: nothing happens
            run(Duration.ofMillis(500));
            // The dialog stays open and no screen is started, as the empty search did nothing.
            assertTrue(search.getDialog().isShowing());
            assertNull(shadowOf(app).getNextStartedActivity());

            input.setText("lov");
            run(Duration.ofMillis(300));
            assertEquals(View.GONE, search.getView().findViewById(R.id.historyLayout).getVisibility());
            RecyclerView suggestions = search.getView().findViewById(R.id.suggestionList);
            List<String> shown = new ArrayList<>();
            for (int i = 0; i < suggestions.getAdapter().getItemCount(); i++) shown.add(label(suggestions, i));
            // Every suggestion contains "lov", and they come in case-insensitive alphabetical
            // order; "Stale Word" is absent because the cached list was replaced.
            assertEquals(Arrays.asList("Butterfly Love", "Endless Love", "love", "Love Letter", "Love Lyrics", "Love Story",
                    "Moonlight Love", "True Love"), shown);
            StartFromLauncherTest.screenshot(search.getDialog().getWindow().getDecorView(), "search-dialog");

            input.setText("love");
            input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Intent next = next();
            assertEquals(LuvSearchActivity.class.getName(), next.getComponent().getClassName());
            LuvSearchActivity results = Robolectric.buildActivity(LuvSearchActivity.class, next).setup().get();
            run(Duration.ofSeconds(2));
            RecyclerView grid = results.findViewById(R.id.resultList);
            assertEquals(20, grid.getAdapter().getItemCount());
            grid.scrollToPosition(19);
            grid.scrollBy(0, 50);
            run(Duration.ofSeconds(2));
            assertEquals(23, items(results, "results").size()); // every Love template, tagged love, over two pages

            // Checks that the pager opens on the fourth result, then dismisses it so the search
            // view below can be used.
            openPager(results, grid, 3).dismiss();

            ((SearchView) results.findViewById(R.id.searchView)).setQuery("zebra", true);
            run(Duration.ofSeconds(2));
            // An unknown term empties the grid and shows the empty layout, whose text names the
            // term.
            assertEquals(0, grid.getAdapter().getItemCount());
            assertEquals(View.VISIBLE, results.findViewById(R.id.searchEmptyLayout).getVisibility());
            assertTrue(((TextView) results.findViewById(R.id.searchEmptyText)).getText().toString().contains("No result found for term zebra"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void theHeartAddsAndRemovesFavouritesAndTheFavouritesScreenShowsExactlyThose() throws Exception {
        ContentServer server = new ContentServer();
        // This test never runs the splash, so the server's address is stored here directly.
        LuvAppPreferences.setBaseUrl(app, server.start());
        try {
            // Before any heart is tapped, the favourites screen shows its empty layout and an
            // empty grid.
            LuvFavouriteVideoListActivity none = Robolectric.buildActivity(LuvFavouriteVideoListActivity.class).setup().get();
            run(Duration.ofSeconds(1));
            assertTrue(none.findViewById(R.id.card_body_layout).isShown()); // "No favourite videos yet"
            assertEquals(0, ((RecyclerView) none.findViewById(R.id.mainRecyclerView)).getAdapter().getItemCount());

            // Builds the same extras a category tile passes, here for category 1, "Love".
            Intent love = new Intent(app, LuvVideoListByCatActivity.class).putExtra("CatID", 1).putExtra("CatName", "Love");
            LuvVideoListByCatActivity list = Robolectric.buildActivity(LuvVideoListByCatActivity.class, love).setup().get();
            run(Duration.ofSeconds(2));
            RecyclerView grid = list.findViewById(R.id.feedItemList);
            List<?> videos = items(list, "videos");
            for (int position : new int[]{0, 1, 2, 1}) { // the second tap on 1 takes it out again
                title(grid, position);
                // The lottie icon on each card acts as the heart toggle.
                grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lottie_item_icon).performClick();
            }
            int first = ((Template) videos.get(0)).getId(), third = ((Template) videos.get(2)).getId();
            // Liked ids are kept in the order they were added: positions 0 and 2 remain, and 1 was
            // taken out.
            assertEquals(Arrays.asList(first, third), LuvAppPreferences.getAllLikedVideos(app));

            LuvFavouriteVideoListActivity favourites = Robolectric.buildActivity(LuvFavouriteVideoListActivity.class).setup().get();
            run(Duration.ofSeconds(2));
            List<?> shown = items(favourites, "templates");
            assertEquals(2, shown.size());
            assertEquals(third, (int) ((Template) shown.get(0)).getId()); // the latest favourite first
            assertEquals(first, (int) ((Template) shown.get(1)).getId());
            RecyclerView favouriteGrid = favourites.findViewById(R.id.mainRecyclerView);
            TemplatePagerFragment pager = openPager(favourites, favouriteGrid, 1);
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so
            // the page at position 1, which holds the first favourite, can be found this way.
            View heart = favourites.getSupportFragmentManager().findFragmentByTag("f" + pager.binding.viewPager.getAdapter().getItemId(1))
                    .getView().findViewById(R.id.like_button);
            assertTrue(heart.isSelected()); // the page's heart shows the favourite
            tap(heart); // and takes it out
            assertFalse(heart.isSelected());
            // Removing from the pager's heart updates the same stored list the grid's hearts use.
            assertEquals(Arrays.asList(third), LuvAppPreferences.getAllLikedVideos(app));
        } finally {
            server.stop();
        }
    }

    private static SearchFragment openSearch(LuvMainActivity main) {
        // Lets the home screen settle before the search entry point is tapped.
        run(Duration.ofSeconds(1));
        main.findViewById(R.id.tabsTextSubtitle).performClick();
        run(Duration.ofMillis(500));
        // The search dialog fragment is registered under the tag "SearchTemplate"; this is null if
        // the tap did not open it.
        return (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("SearchTemplate");
    }

    private Intent next() {
        // Returns null when nothing was started during the one-second wait.
        run(Duration.ofSeconds(1));
        return shadowOf(app).getNextStartedActivity();
    }

    private static String label(RecyclerView list, int position) {
        // Does not scroll first, so it only works for positions whose holders are already bound;
        // otherwise the holder lookup returns null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.previewItemText)).getText().toString();
    }

    /** Scrolls the card into view and reads its title. */
    private static String title(RecyclerView grid, int position) {
        grid.scrollToPosition(position);
        // Waits for layout after the scroll; without it the holder at that position may not exist
        // yet.
        run(Duration.ofMillis(300));
        return ((TextView) grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.lottie_subtitle)).getText().toString();
    }

    /** Taps the grid's card at the position: the full-screen pager opens on that template. */
    private static TemplatePagerFragment openPager(FragmentActivity screen, RecyclerView grid, int position) {
        title(grid, position);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.card_image).performClick();
        run(Duration.ofSeconds(1));
        // The pager dialog fragment is shown under the tag "SavedVideo".
        TemplatePagerFragment pager = (TemplatePagerFragment) screen.getSupportFragmentManager().findFragmentByTag("SavedVideo");
        assertTrue(pager.getDialog().isShowing());
        // The pager must start on the tapped card's position, which is why grid and pager
        // positions can be compared directly.
        assertEquals(position, pager.binding.viewPager.getCurrentItem());
        return pager;
    }

    /** The list the screen's grid shows. */
    private static List<?> items(FragmentActivity screen, String field) throws Exception {
        // getDeclaredField looks only at the screen's own class, so the named list must be
        // declared there, not in a superclass.
        java.lang.reflect.Field list = screen.getClass().getDeclaredField(field);
        list.setAccessible(true);
        // Returns the screen's live list, so its size reflects every page loaded so far.
        return (List<?>) list.get(screen);
    }
}
