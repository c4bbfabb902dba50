package com.welvanor.luv;

import static com.welvanor.luv.StartFromLauncherTest.follow;
import static com.welvanor.luv.StartFromLauncherTest.run;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.welvanor.luv.luv_activity.LuvMainActivity;
import com.welvanor.luv.luv_activity.LuvPlayVideoActivityss;
import com.welvanor.luv.luv_activity.LuvSplashActivity;
import com.welvanor.luv.luv_activity.LuvVideoListByCatActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import app.screens.SearchFragment;
import contentserver.ContentServer;

/** Jobs #4, #5, #7: one category page by page, search, favourites. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplateBrowsingTest {
    @Before
    public void nativeGraphicsOnThisThread() {
        new StartFromLauncherTest().nativeGraphicsOnThisThread();
    }

    private static java.util.List<?> videos(Activity activity) throws Exception {
        java.lang.reflect.Field field = activity.getClass().getDeclaredField(activity instanceof LuvVideoListByCatActivity ? "videos" : "templates");
        field.setAccessible(true);
        return (java.util.List<?>) field.get(activity);
    }

    @Test
    public void aCategoryFromTheSearchDialogPagesWithoutRepeatsAndATapOpensThePlayScreen() throws Exception {
        ContentServer server = new ContentServer();
        server.start();
        try {
            LuvMainActivity main = (LuvMainActivity) follow(LuvSplashActivity.class, 3).get(1);
            run(Duration.ofSeconds(1));
            main.findViewById(R.id.tabsTextSubtitle).performClick();
            run(Duration.ofMillis(500));
            SearchFragment search = (SearchFragment) main.getSupportFragmentManager().findFragmentByTag("SearchTemplate");
            RecyclerView categories = search.getView().findViewById(R.id.historyList);
            categories.findViewHolderForAdapterPosition(0).itemView.performClick();
            run(Duration.ofSeconds(1));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LuvVideoListByCatActivity.class.getName(), next.getComponent().getClassName());
            LuvVideoListByCatActivity list = Robolectric.buildActivity(LuvVideoListByCatActivity.class, next).setup().get();
            run(Duration.ofSeconds(2));
            StartFromLauncherTest.screenshot(list, 40);
            RecyclerView grid = list.findViewById(R.id.feedItemList);
            assertEquals(20, grid.getAdapter().getItemCount());
            grid.scrollToPosition(19);
            grid.scrollBy(0, 50);
            run(Duration.ofSeconds(2));
            assertEquals(23, grid.getAdapter().getItemCount());
            Set<Integer> ids = new HashSet<>();
            java.util.List<?> videos = videos(list);
            for (Object t : videos) ids.add(((com.welvanor.luv.luv_model.templateModel.Template) t).getId());
            assertEquals(23, ids.size());
            grid.scrollToPosition(4);
            run(Duration.ofMillis(300));
            grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.card_image).performClick();
            run(Duration.ofSeconds(1));
            Intent play = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(LuvPlayVideoActivityss.class.getName(), play.getComponent().getClassName());
            assertEquals((int) ((com.welvanor.luv.luv_model.templateModel.Template) videos.get(4)).getId(),
                    new JsonParser().parse(play.getStringExtra("video_object")).getAsJsonObject().get("id").getAsInt());
        } finally {
            server.stop();
        }
    }
}
