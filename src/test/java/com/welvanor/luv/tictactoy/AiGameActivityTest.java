package com.welvanor.luv.tictactoy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import com.welvanor.luv.StartFromLauncherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.res.DrawableIds;
import app.res.ResourceIds;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AiGameActivityTest {
    private static final int[] CELLS = {ResourceIds.cell_1, ResourceIds.cell_2, ResourceIds.cell_3, ResourceIds.cell_4,
            ResourceIds.cell_5, ResourceIds.cell_6, ResourceIds.cell_7, ResourceIds.cell_8, ResourceIds.cell_9};

    private static int iconAt(Activity activity, int cell) {
        ImageView view = activity.findViewById(CELLS[cell]);
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The person taps a cell and the computer answers after its pause. */
    private static void tap(Activity activity, int cell) {
        StartFromLauncherTest.tap(activity.findViewById(CELLS[cell]));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Started as PlayerNameActivity starts it in single mode: the person with icon 1 begins, the robot has icon 2. */
    @Test
    public void computerBlocksThePlayersLineAndTakesItsWinningCell() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AiGameActivity.class)
                .putExtra("ps", 0).putExtra("playerTwoIcon", 2).putExtra("isSingleMode", true)
                .putExtra("playerOneIcon", 1).putExtra("p1", "Ann");
        Activity activity = Robolectric.buildActivity(AiGameActivity.class, intent).setup().get();

        tap(activity, 0);
        assertEquals(DrawableIds.player_icon_two, iconAt(activity, 4)); // the only answer to a corner that does not lose
        tap(activity, 1); // the person threatens the top row
        assertEquals(DrawableIds.player_icon_two, iconAt(activity, 2)); // blocked; the computer now threatens 2-4-6
        tap(activity, 8); // the person does not block

        assertEquals(DrawableIds.player_icon_two, iconAt(activity, 6));
        assertEquals("1", ((TextView) activity.findViewById(ResourceIds.player_two_score)).getText().toString());
        assertEquals(0, iconAt(activity, 3));
    }
}
