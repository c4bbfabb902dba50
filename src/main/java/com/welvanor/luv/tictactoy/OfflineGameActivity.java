/*
 * Runs a two-player, same-device tic-tac-toe game on a 3x3 grid of image cells. onCreate reads
 * names, a side and icon indexes from the launching intent and makes the activity the click
 * listener for every cell. onClick places the current mark in the board array, swaps turns, then
 * calls checkWinner and, if play is still allowed, checkDraw. A win raises a running score and,
 * 750 ms later, opens the round result dialog, while a full board opens the draw dialog; both use
 * one shared Dialog whose retry and exit buttons call resetBoard. Back presses and the back button
 * both open a quit dialog built with data binding.
 */
package com.welvanor.luv.tictactoy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import app.res.DrawableIds;
import res.LayoutIds;
import res.RawIds;
import app.res.ResourceIds;
import res.StyleIds;

import app.databinding.GridItemBinding;

public class OfflineGameActivity extends AppCompatActivity implements View.OnClickListener {
    private ImageView backButton;
    private ImageView cell1, cell2, cell3, cell4, cell5, cell6, cell7, cell8, cell9;

    private CircleImageView playerOneAvatar;
    private CircleImageView playerTwoAvatar;
    private TextView playerOneNameText;
    private TextView playerTwoNameText;
    private TextView playerOneScoreText;
    private TextView playerTwoScoreText;

    /**
     * Holds 0 or 1 from the "ps" extra and decides which player each mark belongs to. With 0, mark
     * 0 shows player one's icon and scores for player one. With 1 the mapping is swapped, so mark
     * 1 belongs to player one.
     */
    int playerSide;
    int playerOneScore = 0;
    int playerTwoScore = 0;
    /**
     * Besides -1, these two values are the only ones written into board, and currentPlayer and
     * lastPlayer always hold one of them.
     */
    int playerOneMark = 0;
    int playerTwoMark = 1;
    private String playerOneName;
    private String playerTwoName;
    /**
     * currentPlayer is the mark the next accepted tap places; lastPlayer is the mark placed by the
     * latest accepted tap, which checkWinner reads to credit the win.
     */
    int currentPlayer;
    int lastPlayer;
    /**
     * Set false after a win or draw so onClick ignores taps until resetBoard sets it back to true.
     */
    boolean canPlay = true;
    // -1 marks an empty cell
    int[] board = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
    Vibrator vibrator;
    /**
     * These initial drawables stay in use when the intent's icon index is outside 1..4.
     */
    int playerOneIcon = DrawableIds.player_icon_one;
    int playerTwoIcon = DrawableIds.player_icon_two;
    /**
     * Icon indexes 1..4 from the intent, kept so showRoundResultDialog can pick the matching
     * winner image.
     */
    int playerOneIconIndex;
    int playerTwoIconIndex;
    /**
     * resultDialog is reused by both the win and draw dialogs; each setContentView call replaces
     * what the previous round put in it.
     */
    Dialog resultDialog;
    Dialog secondDialog;
    Dialog thirdDialog;
    View adView;
    LinearLayout playerPanel;
    LinearLayout gameLayout, adLayout;


    /**
     * Draw dialog, opened by checkDraw: hides the game area and shows both players with the draw
     * image. The scores shown are fixed text, not the running totals.
     */
    private void showResultDialog() {
        gameLayout.setVisibility(View.GONE);
        resultDialog.setContentView(LayoutIds.dialog_result);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resultDialog.setCanceledOnTouchOutside(false);
        ImageView exit = resultDialog.findViewById(ResourceIds.result_exit_button);
        ImageView retry = resultDialog.findViewById(ResourceIds.result_retry_button);
        ImageView playerIcon = resultDialog.findViewById(ResourceIds.result_image);
        ImageView playerOne = resultDialog.findViewById(ResourceIds.result_player_one_icon);

        ImageView playerTwo = resultDialog.findViewById(ResourceIds.result_player_two_icon);
        TextView p1Score = resultDialog.findViewById(ResourceIds.result_player_one_score);
        TextView p2Score = resultDialog.findViewById(ResourceIds.result_player_two_score);
        TextView p1Name = resultDialog.findViewById(ResourceIds.result_player_one_name);
        TextView p2Name = resultDialog.findViewById(ResourceIds.result_player_two_name);

        p1Name.setText(playerOneName);
        p2Name.setText(playerTwoName);
        playerOne.setImageResource(playerOneIcon);
        playerTwo.setImageResource(playerTwoIcon);
        playerIcon.setImageResource(DrawableIds.result_draw);
        p1Score.setText("0");
        p2Score.setText("0");

        // Exit resets the board and then calls onBackPressed, which this class overrides to open
        // the quit dialog. The activity therefore stays open until the user confirms leaving
        // there.
        exit.setOnClickListener(v -> {
            resultDialog.dismiss();
            gameLayout.setVisibility(View.VISIBLE);
            resetBoard();
            onBackPressed();
        });
        // Retry only reopens the game area on a cleared board; the running scores and turn order
        // carry over.
        retry.setOnClickListener(v -> {
            resultDialog.dismiss();
            gameLayout.setVisibility(View.VISIBLE);

            resetBoard();
        });
        resultDialog.show();
    }

    /**
     * Clears both the model and the views; resource id 0 removes any background and image from
     * each cell. currentPlayer and lastPlayer are not touched, so the next round continues the
     * alternation: if mark 0 made the final move, mark 1 opens the next round.
     */
    private void resetBoard() {
        for (int i = 0; i <= 8; i++) {
            board[i] = -1;
        }
        cell1.setBackgroundResource(0);
        cell2.setBackgroundResource(0);
        cell3.setBackgroundResource(0);
        cell4.setBackgroundResource(0);
        cell5.setBackgroundResource(0);
        cell6.setBackgroundResource(0);
        cell7.setBackgroundResource(0);
        cell8.setBackgroundResource(0);
        cell9.setBackgroundResource(0);
        cell1.setImageResource(0);
        cell2.setImageResource(0);
        cell3.setImageResource(0);
        cell4.setImageResource(0);
        cell5.setImageResource(0);
        cell6.setImageResource(0);
        cell7.setImageResource(0);
        cell8.setImageResource(0);
        cell9.setImageResource(0);
        canPlay = true;
    }

    /**
     * Win dialog: 0 shows player two as the winner and 1 shows player one, with a fixed 1-0 score
     * line. If the winner's icon index is outside 1..4, result_image keeps whatever the layout
     * gives it.
     */
    private void showRoundResultDialog(int playerOrComputer) {
        gameLayout.setVisibility(View.GONE);
        resultDialog.setContentView(LayoutIds.dialog_result);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resultDialog.setCanceledOnTouchOutside(false);
        ImageView exit = resultDialog.findViewById(ResourceIds.result_exit_button);
        ImageView retry = resultDialog.findViewById(ResourceIds.result_retry_button);
        ImageView playerIcon = resultDialog.findViewById(ResourceIds.result_image);
        ImageView playerOne = resultDialog.findViewById(ResourceIds.result_player_one_icon);

        ImageView playerTwo = resultDialog.findViewById(ResourceIds.result_player_two_icon);
        TextView p1Score = resultDialog.findViewById(ResourceIds.result_player_one_score);
        TextView p2Score = resultDialog.findViewById(ResourceIds.result_player_two_score);
        TextView p1Name = resultDialog.findViewById(ResourceIds.result_player_one_name);
        TextView p2Name = resultDialog.findViewById(ResourceIds.result_player_two_name);
        p1Name.setText(playerOneName);
        p2Name.setText(playerTwoName);
        playerOne.setImageResource(playerOneIcon);
        playerTwo.setImageResource(playerTwoIcon);
        if (playerOrComputer == 0) {
            if (playerTwoIconIndex == 1) {
                playerIcon.setImageResource(DrawableIds.winner_icon_one);
            } else if (playerTwoIconIndex == 2) {
                playerIcon.setImageResource(DrawableIds.winner_icon_two);
            } else if (playerTwoIconIndex == 3) {
                playerIcon.setImageResource(DrawableIds.winner_icon_three);
            } else if (playerTwoIconIndex == 4) {
                playerIcon.setImageResource(DrawableIds.winner_icon_four);
            }
            p1Score.setText("0");
            p2Score.setText("1");
        } else if (playerOrComputer == 1) {
            if (playerOneIconIndex == 1) {
                playerIcon.setImageResource(DrawableIds.winner_icon_one);
            } else if (playerOneIconIndex == 2) {
                playerIcon.setImageResource(DrawableIds.winner_icon_two);
            } else if (playerOneIconIndex == 3) {
                playerIcon.setImageResource(DrawableIds.winner_icon_three);
            } else if (playerOneIconIndex == 4) {
                playerIcon.setImageResource(DrawableIds.winner_icon_four);
            }
            p1Score.setText("1");
            p2Score.setText("0");
        }
        exit.setOnClickListener(v -> {
            resultDialog.dismiss();
            gameLayout.setVisibility(View.VISIBLE);
            resetBoard();
            onBackPressed();
        });
        retry.setOnClickListener(v -> {
            resultDialog.dismiss();
            gameLayout.setVisibility(View.VISIBLE);
            resetBoard();
        });
        resultDialog.show();
    }

    /**
     * Cell numbers in the winning lines are 1-based, matching the cell tags, so each lookup
     * subtracts one. For example, line {3, 5, 7} reads board[2], board[4] and board[6].
     */
    private void checkWinner() {
        final int[][] winningPositions = {
                {1, 2, 3}, {4, 5, 6}, {7, 8, 9},
                {1, 4, 7}, {2, 5, 8}, {3, 6, 9},
                {1, 5, 9}, {3, 5, 7}
        };
        final Handler mHandler = new Handler();
        MediaPlayer mPlayer;
        for (int i = 0; i < 8; i++) {
            int pos1 = winningPositions[i][0];
            int pos2 = winningPositions[i][1];
            int pos3 = winningPositions[i][2];
            int val1 = board[pos1 - 1];
            int val2 = board[pos2 - 1];
            int val3 = board[pos3 - 1];
            // The val1 != -1 test stops a line of three empty cells from counting as a win.
            if (val1 == val2 && val2 == val3 && val1 != -1) {
                // Only the mark just placed can complete a new line, so lastPlayer names the
                // winner. Example: playerSide 0 and mark 0 completes a row, so playerOneScore
                // increases and, after the delay, showRoundResultDialog(1) shows player one as the
                // winner. With playerSide 1, the same mark credits player two and passes 0.
                if (lastPlayer == playerOneMark) {
                    if (playerSide == 0) {
                        playerOneScore++;
                        playerOneScoreText.setText(String.valueOf(playerOneScore));
                    }

                    if (playerSide == 1) {
                        playerTwoScore++;
                        playerTwoScoreText.setText(String.valueOf(playerTwoScore));
                    }
                    mPlayer = MediaPlayer.create(this, RawIds.tap_sound);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    mPlayer.start();
                    // The 750 ms delay leaves the finished board on screen while the sound plays,
                    // before the dialog hides the game area.
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            showRoundResultDialog(playerSide == 1 ? 0 : 1);

                        }
                    }, 750);
                } else if (lastPlayer == playerTwoMark) {
                    if (playerSide == 0) {
                        playerTwoScore++;
                        playerTwoScoreText.setText(String.valueOf(playerTwoScore));
                    }

                    if (playerSide == 1) {
                        playerOneScore++;
                        playerOneScoreText.setText(String.valueOf(playerOneScore));
                    }
                    mPlayer = MediaPlayer.create(this, RawIds.tap_sound);
                    mPlayer.setOnCompletionListener(MediaPlayer::release);
                    mPlayer.start();
                    mHandler.postDelayed(new Runnable() {
                        public void run() {
                            showRoundResultDialog(playerSide == 1 ? 1 : 0);

                        }
                    }, 750);
                }
                // canPlay is cleared right away rather than inside the delayed runnable, so taps
                // during the 750 ms are rejected and onClick skips checkDraw. The break stops the
                // scan after the first full line, so a move that completes two lines scores only
                // once.
                canPlay = false;
                break;
            }
        }
    }

    /**
     * onClick calls this only while canPlay is still true after checkWinner, so a board filled by
     * a winning move is never also reported as a draw. The loop checks all nine cells and treats
     * any -1 as a sign the board is not full.
     */
    void checkDraw() {
        boolean full = true;
        for (int i = 0; i <= 8; i++) {
            if (board[i] == -1) {
                full = false;
            }
        }
        if (full) {
            canPlay = false;
            MediaPlayer mPlayer = MediaPlayer.create(this, RawIds.tap_sound);
            mPlayer.setOnCompletionListener(MediaPlayer::release);
            mPlayer.start();
            showResultDialog();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_offline_game);
        adView=findViewById(ResourceIds.ad_view);
        playerPanel = findViewById(ResourceIds.player_panel);
        gameLayout = findViewById(ResourceIds.game_layout);
        adLayout = findViewById(ResourceIds.ad_layout);

        //show or hide ad layout
        if (LuvAppPreferences.isAdsEnabled(this)) {
            if (LuvAppPreferences.isPurchased(this)) {
                adLayout.setVisibility(View.GONE);
            } else {
                showBannerAd();
            }
        } else {
            adLayout.setVisibility(View.GONE);
        }
        resultDialog = new Dialog(this);
        secondDialog = new Dialog(this);
        thirdDialog = new Dialog(this);
        // vibrator is used by onClick for a 200 ms pulse on each accepted move.
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        cell1 = findViewById(ResourceIds.cell_1);
        cell2 = findViewById(ResourceIds.cell_2);
        cell3 = findViewById(ResourceIds.cell_3);
        cell4 = findViewById(ResourceIds.cell_4);
        cell5 = findViewById(ResourceIds.cell_5);
        cell6 = findViewById(ResourceIds.cell_6);
        cell7 = findViewById(ResourceIds.cell_7);
        cell8 = findViewById(ResourceIds.cell_8);
        cell9 = findViewById(ResourceIds.cell_9);
        backButton = findViewById(ResourceIds.back_button);
        playerOneAvatar = findViewById(ResourceIds.player_one_avatar);
        playerTwoAvatar = findViewById(ResourceIds.player_two_avatar);
        playerOneNameText = findViewById(ResourceIds.player_one_name);
        playerTwoNameText = findViewById(ResourceIds.player_two_name);
        playerOneScoreText = findViewById(ResourceIds.player_one_score);
        playerTwoScoreText = findViewById(ResourceIds.player_two_score);
        // All nine cells share this activity as their listener; onClick tells them apart by their
        // tag, not by their view id.
        cell1.setOnClickListener(this);
        cell2.setOnClickListener(this);
        cell3.setOnClickListener(this);
        cell4.setOnClickListener(this);
        cell5.setOnClickListener(this);
        cell6.setOnClickListener(this);
        cell7.setOnClickListener(this);
        cell8.setOnClickListener(this);
        cell9.setOnClickListener(this);
        playerOneScoreText.setText(String.valueOf(playerOneScore));
        playerTwoScoreText.setText(String.valueOf(playerTwoScore));
        // getStringExtra returns null if a name is missing. The side defaults to 0 and both icon
        // indexes default to 1.
        playerOneName = getIntent().getStringExtra("p1");
        playerTwoName = getIntent().getStringExtra("p2");
        playerSide = getIntent().getIntExtra("ps", 0);
        playerOneIconIndex = getIntent().getIntExtra("playerOneIcon", 1);
        playerTwoIconIndex = getIntent().getIntExtra("playerTwoIcon", 1);
        // Maps each icon index 1..4 to its drawable. Any other value leaves the field's initial
        // drawable in place.
        if (playerOneIconIndex == 1) {
            playerOneIcon = DrawableIds.player_icon_one;
        } else if (playerOneIconIndex == 2) {
            playerOneIcon = DrawableIds.player_icon_two;
        } else if (playerOneIconIndex == 3) {
            playerOneIcon = DrawableIds.player_icon_three;
        } else if (playerOneIconIndex == 4) {
            playerOneIcon = DrawableIds.player_icon_four;
        }

        if (playerTwoIconIndex == 1) {
            playerTwoIcon = DrawableIds.player_icon_one;
        } else if (playerTwoIconIndex == 2) {
            playerTwoIcon = DrawableIds.player_icon_two;
        } else if (playerTwoIconIndex == 3) {
            playerTwoIcon = DrawableIds.player_icon_three;
        } else if (playerTwoIconIndex == 4) {
            playerTwoIcon = DrawableIds.player_icon_four;
        }
        playerOneAvatar.setImageResource(playerOneIcon);
        playerTwoAvatar.setImageResource(playerTwoIcon);
        playerOneNameText.setText(playerOneName);
        playerTwoNameText.setText(playerTwoName);
        // In both branches currentPlayer starts equal to playerSide, so the first move always
        // shows player one's icon. With side 0 it places mark 0 and shows playerOneIcon; with side
        // 1 it places mark 1, which onClick also draws as playerOneIcon. Player two's avatar is
        // dimmed to match.
        currentPlayer = playerSide;
        lastPlayer = playerSide;
        if (playerSide == 0) {
            playerTwoAvatar.setAlpha(0.6f);
            playerSide = 0;
            lastPlayer = playerSide;
            currentPlayer = playerSide;
        } else if (playerSide == 1) {
            playerTwoAvatar.setAlpha(0.6f);
            playerSide = 1;
            lastPlayer = playerSide;
            currentPlayer = playerSide;
        }
        // The on-screen back button follows the same path as the system back key: both open the
        // quit dialog.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuitDialog();
            }
        });
        LuvGlobals.logFirebaseEvent(this,"Buzo_Play_With_Friends");
    }

    /**
     * Each cell's tag must parse as an integer 1..9; any other tag makes parseInt throw or the
     * board index go out of range. A tap on a filled cell changes nothing, but the win and draw
     * checks below still run on the unchanged board.
     */
    @Override
    public void onClick(View v) {
        if (!canPlay) {
            return;
        }
        ImageView clickedImageView = findViewById(v.getId());
        int pos = Integer.parseInt(v.getTag().toString());
        if (currentPlayer == playerOneMark) {
            if (board[pos - 1] == -1) {
                MediaPlayer mPlayer = MediaPlayer.create(this, RawIds.tap_sound);
                mPlayer.setOnCompletionListener(MediaPlayer::release);
                mPlayer.start();
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                // The avatar of the player who just moved is dimmed to 0.6 and the other is
                // brought to full opacity, marking whose turn is next.
                if (playerSide == 0) {
                    playerOneAvatar.setAlpha(0.6f);
                    playerTwoAvatar.setAlpha(1f);
                }
                if (playerSide == 1) {
                    playerTwoAvatar.setAlpha(0.6f);
                    playerOneAvatar.setAlpha(1f);
                }
                clickedImageView.setImageResource(playerSide == 1 ? playerTwoIcon : playerOneIcon);
                // lastPlayer must be set before currentPlayer switches, because checkWinner reads
                // lastPlayer to decide who scored.
                lastPlayer = currentPlayer;
                currentPlayer = playerTwoMark;
                board[pos - 1] = playerOneMark;
            }

        } else if (currentPlayer == playerTwoMark) {
            if (board[pos - 1] == -1) {
                MediaPlayer mPlayer = MediaPlayer.create(this, RawIds.tap_sound);
                mPlayer.setOnCompletionListener(MediaPlayer::release);
                mPlayer.start();
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
                // Same turn display as the mark-0 branch, with the roles reversed for mark 1.
                if (playerSide == 0) {
                    playerTwoAvatar.setAlpha(0.6f);
                    playerOneAvatar.setAlpha(1f);
                }
                if (playerSide == 1) {
                    playerOneAvatar.setAlpha(0.6f);
                    playerTwoAvatar.setAlpha(1f);
                }
                clickedImageView.setImageResource(playerSide == 1 ? playerOneIcon : playerTwoIcon);
                lastPlayer = currentPlayer;
                currentPlayer = playerOneMark;
                board[pos - 1] = playerTwoMark;
            }

        }
        // The win check runs first; a win sets canPlay false, and that skips the draw check.
        checkWinner();
        if (canPlay) {
            checkDraw();
        }
    }

    /**
     * The system back key opens the quit dialog instead of leaving the screen directly.
     */
    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    /**
     * Static helper used by the quit dialog's thumbnail frame; it closes the dialog and ignores
     * the view.
     */
    private static void dismissDialog(final Dialog dialog, View v) {
        dialog.dismiss();
    }



    /**
     * Plays the button sound and closes the quit dialog, leaving the game open.
     */
    private void onLeaveConfirmed(final Dialog dialog, View v) {
        LuvGlobals.playSound(this,RawIds.button_sound);
        dialog.dismiss();
    }

    private void onLeaveAlternate(final Dialog dialog, View v) {
        LuvGlobals.playSound(this,RawIds.button_sound);
        dialog.dismiss();
    }

    /**
     * super.onBackPressed skips this class's override, so it runs the default back behaviour
     * instead of reopening the quit dialog.
     */
    private void onLeaveAndFinish(final Dialog dialog, View v) {
        LuvGlobals.playSound(this,RawIds.button_sound);
        dialog.dismiss();
        super.onBackPressed();
    }

    /**
     * A fresh binding and Dialog are built on every call. The isFinishing check avoids showing a
     * dialog on an activity that is closing, and the listeners are attached after show, on views
     * the binding already holds.
     */
    private void showQuitDialog() {
        GridItemBinding dialogBinding = (GridItemBinding) DataBindingUtil.inflate(LayoutInflater.from(this), LayoutIds.dialog_quit, null, false);
        Dialog dialog = new Dialog(this, StyleIds.dialog_theme);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        if (!dialog.isShowing() && !this.isFinishing()) {
            dialog.show();
        }
        dialogBinding.dateText.setText("do yoy want to quit !");
        dialogBinding.thumbnailFrame.setOnClickListener(v -> OfflineGameActivity.dismissDialog(dialog, v));
        dialogBinding.iconView.setOnClickListener(v -> onLeaveConfirmed(dialog, v));
        // Taps on secondCard do nothing, since its listener is set to null.
        dialogBinding.secondCard.setOnClickListener(null);
        dialogBinding.headerLayout.setOnClickListener(v -> onLeaveAlternate(dialog, v));
        dialogBinding.cardView.setOnClickListener(v -> onLeaveAndFinish(dialog, v));
    }
    /**
     * Called from onCreate only when ads are enabled and no purchase is recorded.
     */
    private void showBannerAd() {

    }
}
