/*
 * Drives the player-name screen under Robolectric, opened as the mode buttons open it (an
 * isSingleMode extra), and checks when its Start footer appears and what Start sends. The three
 * helpers build a fully set-up activity, type into a field, and read the footer's visibility. Both
 * tests go through these helpers and tap views with StartFromLauncherTest.tap. The friend test
 * covers two typed names and icon choice. The computer test covers the fixed Robot name and the
 * intent Start sends.
 */
package com.welvanor.luv.tictactoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.welvanor.luv.StartFromLauncherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.res.ResourceIds;

/** The names screen as the mode buttons open it: Start shows only once every name and icon is given. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerNameActivityTest {
    /**
     * setup() takes the activity through create, start and resume, so its views and listeners
     * exist before any typing or tapping.
     */
    private static Activity open(boolean singleMode) {
        return Robolectric.buildActivity(PlayerNameActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PlayerNameActivity.class).putExtra("isSingleMode", singleMode)).setup().get();
    }

    private static void type(Activity names, int field, String text) {
        ((EditText) names.findViewById(field)).setText(text);
    }

    /**
     * Gives a View visibility constant for the footer, which acts as the Start button; these tests
     * only expect VISIBLE or GONE.
     */
    private static int start(Activity names) {
        return names.findViewById(ResourceIds.formLayoutFooter).getVisibility();
    }

    @Test
    public void withFriendStartWaitsForBothNamesAndTheSecondPlayerCannotTakeTheFirstIcon() {
        Activity names = open(false);
        type(names, ResourceIds.formInputDescription, "Bob");
        StartFromLauncherTest.tap(names.findViewById(ResourceIds.formIconSecond));
        StartFromLauncherTest.tap(names.findViewById(ResourceIds.formPanelBottom));
        // As the test name says, the icon taken first must now be disabled, so the next tap picks
        // a different icon.
        assertFalse(names.findViewById(ResourceIds.formIconSecond).isEnabled());
        StartFromLauncherTest.tap(names.findViewById(ResourceIds.formIconThird));
        assertEquals(View.GONE, start(names)); // player one has no name
        // Changing the second name alone does not help: Start stays hidden while the first name is
        // still empty.
        type(names, ResourceIds.formInputDescription, "Bobby");
        assertEquals(View.GONE, start(names));

        // Typing the first name shows Start, and clearing it hides Start again, so the check has
        // to run on each text change, not just once.
        type(names, ResourceIds.formInputTitle, "Ann");
        assertEquals(View.VISIBLE, start(names));
        type(names, ResourceIds.formInputTitle, "");
        assertEquals(View.GONE, start(names));
    }

    @Test
    public void againstTheComputerTheSecondNameIsRobotAndTheRobotGetsThePartnerIcon() {
        Activity names = open(true);
        EditText second = names.findViewById(ResourceIds.formInputDescription);
        // In single mode the second name comes already set to Robot, and its field is disabled so
        // the player cannot change it.
        assertEquals("Robot", second.getText().toString());
        assertFalse(second.isEnabled());
        assertEquals(View.GONE, names.findViewById(ResourceIds.formContainerLeft).getVisibility());
        StartFromLauncherTest.tap(names.findViewById(ResourceIds.formIconThird));
        // One icon chosen and no first name still keeps Start hidden.
        assertEquals(View.GONE, start(names));

        type(names, ResourceIds.formInputTitle, "Ann");
        shadowOf(Looper.getMainLooper()).idle(); // Start, now shown, is laid out
        StartFromLauncherTest.tap(names.findViewById(ResourceIds.formLayoutFooter));

        // Shadows.getNextStartedActivity returns the intent the tap recorded; Robolectric does not
        // actually launch it.
        Intent game = shadowOf(names).getNextStartedActivity();
        assertEquals(AiGameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("Ann", game.getStringExtra("p1"));
        // The default of -1 means a missing ps extra would fail this check rather than pass as 0.
        assertEquals(0, game.getIntExtra("ps", -1));
        // With a default of 0, both icon extras must really be sent: the player's, chosen by the
        // one tap, and the robot's, which no tap chose.
        assertEquals(3, game.getIntExtra("playerOneIcon", 0));
        assertEquals(4, game.getIntExtra("playerTwoIcon", 0));
    }
}
