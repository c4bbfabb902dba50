/*
 * Checks that ModeSelectionActivity's two mode buttons open PlayerNameActivity with isSingleMode
 * set to true for one and false for the other. It also checks that a GameModeFragment built
 * through the fragment factory, as the system rebuilds a restored fragment, still wires its
 * button.
 */
package com.welvanor.luv.tictactoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvanor.luv.StartFromLauncherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.res.ResourceIds;
import app.screens.GameModeFragment;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ModeSelectionActivityTest {
    /** MoreToolsActivity starts the menu without extras; its fragment's two buttons pick the mode. */
    @Test
    public void singleModeButtonAndFriendButtonOpenPlayerNamesWithTheirMode() {
        ModeSelectionActivity activity = Robolectric.setupActivity(ModeSelectionActivity.class);

        // thumbnailImage is the single-mode button.
        StartFromLauncherTest.tap(activity.findViewById(ResourceIds.thumbnailImage));
        Intent single = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerNameActivity.class.getName(), single.getComponent().getClassName());
        // The default is false, so true shows the extra was set.
        assertTrue(single.getBooleanExtra("isSingleMode", false));

        // thumbnailOverlay is the friend-mode button.
        StartFromLauncherTest.tap(activity.findViewById(ResourceIds.thumbnailOverlay));
        Intent friend = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerNameActivity.class.getName(), friend.getComponent().getClassName());
        // The default is true, so false shows the extra was set to false rather than left out.
        assertFalse(friend.getBooleanExtra("isSingleMode", true));
    }

    /** The system rebuilds a restored fragment through its no-argument constructor; its buttons still open player names. */
    @Test
    public void aModeFragmentTheSystemRebuildsStillOpensPlayerNames() {
        ModeSelectionActivity activity = Robolectric.setupActivity(ModeSelectionActivity.class);
        FragmentManager fragments = activity.getSupportFragmentManager();
        // instantiate uses the no-argument constructor, so the fragment gets nothing beyond what
        // the system would supply.
        Fragment rebuilt = fragments.getFragmentFactory().instantiate(activity.getClassLoader(), GameModeFragment.class.getName());
        // commitNow swaps the fragment into buttonRow synchronously, so the tap below reaches the
        // rebuilt fragment's views.
        fragments.beginTransaction().replace(activity.binding.buttonRow.getId(), rebuilt).commitNow();
        // 100 ms of looper time lets the new fragment's view settle before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        StartFromLauncherTest.tap(activity.findViewById(ResourceIds.thumbnailImage));
        assertEquals(PlayerNameActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
