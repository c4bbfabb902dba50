package com.welvanor.luv.tictactoy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import com.welvanor.luv.StartFromLauncherTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import app.res.DrawableIds;
import app.res.ResourceIds;

/** Two players on one board, started from the names screen as the friend mode button opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineGameActivityTest {
    private static final int[] CELLS = {0, ResourceIds.cell_1, ResourceIds.cell_2, ResourceIds.cell_3, ResourceIds.cell_4,
            ResourceIds.cell_5, ResourceIds.cell_6, ResourceIds.cell_7, ResourceIds.cell_8, ResourceIds.cell_9};
    private final List<ShadowMediaPlayer> sounds = new ArrayList<>();

    @Before
    public void soundsPlay() {
        // On a device MediaPlayer.create opens the raw sound; Robolectric is told its length.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
    }

    /** Ann takes icon 1 and Bob icon 3 on the names screen; Start opens the game. */
    private Activity startGame() {
        Context app = RuntimeEnvironment.getApplication();
        Activity names = Robolectric.buildActivity(PlayerNameActivity.class,
                new Intent(app, PlayerNameActivity.class).putExtra("isSingleMode", false)).setup().get();
        ((EditText) names.findViewById(ResourceIds.formInputTitle)).setText("Ann");
        ((EditText) names.findViewById(ResourceIds.formInputDescription)).setText("Bob");
        StartFromLauncherTest.tap(names.findViewById(ResourceIds.formIconSecond));
        StartFromLauncherTest.tap(names.findViewById(ResourceIds.formPanelBottom));
        StartFromLauncherTest.tap(names.findViewById(ResourceIds.formIconThird));
        shadowOf(Looper.getMainLooper()).idle(); // Start, now shown, is laid out
        StartFromLauncherTest.tap(names.findViewById(ResourceIds.formLayoutFooter));
        Intent game = shadowOf(names).getNextStartedActivity();
        sounds.clear();
        return Robolectric.buildActivity(OfflineGameActivity.class, game).setup().get();
    }

    private static void tap(Activity game, int... cells) {
        for (int cell : cells) {
            StartFromLauncherTest.tap(game.findViewById(CELLS[cell]));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static int iconAt(Activity game, int cell) {
        ImageView view = game.findViewById(CELLS[cell]);
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void playersTakeTurnsUntilALineWinsTheRoundAndTheScore() {
        Activity game = startGame();
        assertEquals("Ann", text(game.getWindow().getDecorView(), ResourceIds.player_one_name));

        tap(game, 1, 4, 4, 2, 5); // Bob's second tap on cell 4 is taken already and changes nothing
        assertEquals(DrawableIds.player_icon_one, iconAt(game, 2));
        assertEquals(DrawableIds.player_icon_three, iconAt(game, 5));
        assertEquals(200, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        tap(game, 3); // Ann completes the top row
        // no more moves once the round is won: the board is hidden behind the result, and even a click does nothing
        game.findViewById(CELLS[9]).performClick();

        assertEquals(0, iconAt(game, 9));
        assertEquals("1", text(game.getWindow().getDecorView(), ResourceIds.player_one_score));
        assertEquals("0", text(game.getWindow().getDecorView(), ResourceIds.player_two_score));
        assertEquals(6, sounds.size()); // a tap sound for each of the five moves and one for the win
        assertTrue(sounds.stream().allMatch(s -> s.getState() == ShadowMediaPlayer.State.END)); // played out, then released
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("Ann", text(result.getWindow().getDecorView(), ResourceIds.result_player_one_name));
        assertEquals("1", text(result.getWindow().getDecorView(), ResourceIds.result_player_one_score));
        assertEquals(DrawableIds.winner_icon_one, shadowOf(((ImageView) result.findViewById(ResourceIds.result_image)).getDrawable()).getCreatedFromResId());

        StartFromLauncherTest.tap(result.findViewById(ResourceIds.result_retry_button));
        assertEquals(0, iconAt(game, 1));
        assertEquals(View.VISIBLE, game.findViewById(ResourceIds.game_layout).getVisibility());
        tap(game, 5); // the next round goes on; Bob is due to move
        assertEquals(DrawableIds.player_icon_three, iconAt(game, 5));

        StartFromLauncherTest.tap(game.findViewById(ResourceIds.back_button)); // leaving asks first
        shadowOf(Looper.getMainLooper()).idle();
        StartFromLauncherTest.tap(ShadowDialog.getLatestDialog().findViewById(ResourceIds.preview_card));
        assertTrue(game.isFinishing());
    }

    @Test
    public void winsAddUpAcrossRoundsAndExitThenStayingKeepsTheBoard() {
        Activity game = startGame();
        tap(game, 1, 4, 2, 5, 3); // Ann wins the first round
        StartFromLauncherTest.tap(ShadowDialog.getLatestDialog().findViewById(ResourceIds.result_retry_button));
        tap(game, 5, 1, 9, 2, 7, 3); // Bob opens the second round, Ann wins it too
        assertEquals("2", text(game.getWindow().getDecorView(), ResourceIds.player_one_score));

        StartFromLauncherTest.tap(ShadowDialog.getLatestDialog().findViewById(ResourceIds.result_exit_button));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().cancel(); // Ann stays after all
        assertEquals(View.VISIBLE, game.findViewById(ResourceIds.game_layout).getVisibility());
        tap(game, 5); // the board takes moves again
        assertTrue(iconAt(game, 5) != 0);
    }

    @Test
    public void aFullBoardWithoutALineIsADraw() {
        Activity game = startGame();

        tap(game, 1, 2, 3, 5, 4, 6, 8, 7, 9);

        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(DrawableIds.result_draw, shadowOf(((ImageView) result.findViewById(ResourceIds.result_image)).getDrawable()).getCreatedFromResId());
        assertEquals("0", text(result.getWindow().getDecorView(), ResourceIds.result_player_one_score));
        assertEquals("0", text(result.getWindow().getDecorView(), ResourceIds.result_player_two_score));
        assertEquals("0", text(game.getWindow().getDecorView(), ResourceIds.player_one_score));
        assertEquals(View.GONE, game.findViewById(ResourceIds.game_layout).getVisibility());
    }
}
