/*
 * Robolectric test of the full-screen template pager, reached by starting from the splash screen
 * against a local ContentServer. It finds the resumed TemplateListFragment on the home screen and
 * taps the third card. It then checks the "SavedVideo" dialog fragment: it opens at that position,
 * its current page plays the same video URL the grid holds, and paging near the end loads more
 * items. The grid's templates are read by reflection from the list fragment's private "videos"
 * list. Pages are found through the fragment tags ViewPager2's adapter gives them.
 */
package com.welvanor.luv;

import static com.welvanor.luv.StartFromLauncherTest.follow;
import static com.welvanor.luv.StartFromLauncherTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.gson.JsonParser;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvPlayVideoActivityss;
import com.welvanor.luv.luv_activity.LuvSplashActivity;
import com.welvanor.luv.luv_model.templateModel.Template;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.screens.TemplateListFragment;
import app.screens.TemplatePagerFragment;
import app.screens.TemplatePlayerFragment;
import contentserver.ContentServer;

/** Swiping through templates: a card on the home screen opens the full-screen pager; its pages play, page on, and open a template. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatePagerTest {

    @Test
    public void aTappedCardOpensThePagerThereWhosePagesPlayLoadMoreAndOpenTheTemplate() throws Exception {
        // Applies the shared per-thread setup from StartFromLauncherTest before any activity is
        // built.
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
        ContentServer server = new ContentServer();
        server.start();
        try {
            // follow is asked for three steps from the splash; its second activity is taken as the
            // home screen.
            LuvMainActivity main = (LuvMainActivity) follow(LuvSplashActivity.class, 3).get(1);
            run(Duration.ofSeconds(1));
            TemplateListFragment list = null;
            // Keeps the TemplateListFragment that is resumed; if several are, the last one in the
            // manager's list wins.
            for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof TemplateListFragment && fragment.isResumed()) list = (TemplateListFragment) fragment;
            }
            RecyclerView grid = list.getView().findViewById(R.id.recyclerView);
            // Scrolling first makes position 2 bound, since findViewHolderForAdapterPosition gives
            // null for a position with no view.
            grid.scrollToPosition(2);
            run(Duration.ofMillis(300));
            grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.card_image).performClick(); // interstitial, then the pager
            run(Duration.ofSeconds(1));

            // The pager is a dialog fragment shown under the tag "SavedVideo".
            TemplatePagerFragment pager = (TemplatePagerFragment) main.getSupportFragmentManager().findFragmentByTag("SavedVideo");
            assertTrue(pager.getDialog().isShowing());
            ViewPager2 pages = pager.binding.viewPager;
            // The pager opens on the tapped card's position, 2, not on the first page.
            assertEquals(2, pages.getCurrentItem());
            View shown = page(main, pages).getView();
            StartFromLauncherTest.screenshot(pager.getDialog().getWindow().getDecorView(), "3-TemplatePager");
            assertEquals(pages.getHeight(), shown.findViewById(R.id.feed_player_view).getHeight()); // the video fills the page
            View open = shown.findViewById(R.id.thumb_image);
            assertTrue(open.isShown() && open.getHeight() > 0 && open.getBottom() <= shown.getHeight()); // and the open action lies on it
            // The grid and the pager share one list, so item 2 of it is the template that was
            // tapped.
            Template tapped = template(list, 2);
            assertEquals(tapped.getVideoUrl(), mediaUri(page(main, pages)));

            for (int i = 3; i <= 10; i++) { // page 10 of 20 is ten from the end: the next page is asked for
                pages.setCurrentItem(i, false);
                run(Duration.ofMillis(200));
            }
            run(Duration.ofSeconds(2));
            // 20 items at first plus the 3 the next page brought gives 23.
            assertEquals(23, pages.getAdapter().getItemCount());
            // Index 22 is the last item, one of those just loaded.
            pages.setCurrentItem(22, false);
            run(Duration.ofMillis(500));
            Template last = template(list, 22);
            assertEquals(last.getVideoUrl(), mediaUri(page(main, pages)));

            StartFromLauncherTest.tap(page(main, pages).getView().findViewById(R.id.thumb_image)); // the open action
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LuvPlayVideoActivityss.class.getName(), started.getComponent().getClassName());
            // The id in the JSON handed to the preview screen must match the last template's id.
            assertEquals((int) last.getId(), new JsonParser().parse(started.getStringExtra("video_object")).getAsJsonObject().get("id").getAsInt());
        } finally {
            server.stop();
        }
    }

    private static Template template(TemplateListFragment list, int position) throws Exception {
        // Reads the private "videos" field by reflection; position indexes straight into that
        // list.
        java.lang.reflect.Field videos = TemplateListFragment.class.getDeclaredField("videos"); // the list the grid and the pager share
        videos.setAccessible(true);
        return (Template) ((java.util.List<?>) videos.get(list)).get(position);
    }

    private static TemplatePlayerFragment page(LuvMainActivity main, ViewPager2 pages) {
        // ViewPager2's fragment adapter tags each page fragment "f" plus its item id, so this
        // finds the fragment of the current item.
        return (TemplatePlayerFragment) main.getSupportFragmentManager().findFragmentByTag("f" + pages.getAdapter().getItemId(pages.getCurrentItem()));
    }

    /** The current page plays, and this is the address its player prepared. */
    private static String mediaUri(TemplatePlayerFragment page) {
        // Asserts the current page's player is set to play, then returns the URI of the item it
        // prepared.
        com.google.android.exoplayer2.Player player = ((PlayerView) page.getView().findViewById(R.id.feed_player_view)).getPlayer();
        assertTrue(player.getPlayWhenReady()); // the current page plays
        return player.getCurrentMediaItem().localConfiguration.uri.toString();
    }
}
