/*
 * Plays tic-tac-toe between the person and the computer on a nine-cell int board, where -1 is
 * empty, 0 the person's mark and 1 the computer's. startTurn decides who moves: taps go through
 * onClick, and the computer's move, chosen by TicTacToeMinimax, is posted 500 ms later. placeMark
 * records each move, flips currentPlayer and checks for a win or full board, starting the next
 * turn only if neither happened. A result dialog then offers retry or exit, and onDestroy clears
 * the Handler so posted work does not outlive the screen.
 */
package com.welvanor.luv.tictactoy;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import app.databinding.GridItemBinding;
import app.res.DrawableIds;
import app.res.ResourceIds;
import res.LayoutIds;
import res.Layouts;
import res.RawIds;
import res.StyleIds;

import java.util.Arrays;

/**
 * Tic-tac-toe against the computer, on OfflineGameActivity's board and result dialog. Player one
 * is the person, player two the computer, whose moves TicTacToeMinimax picks. The "ps" extra says
 * who starts: 0 the person, 1 the computer.
 */
public class AiGameActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * The nine cell views in board order: index i is board index i, read as row i / 3, column i %
     * 3.
     */
    private ImageView[] cells;
    private CircleImageView playerOneAvatar;
    private CircleImageView playerTwoAvatar;
    private TextView playerOneScoreText;
    private TextView playerTwoScoreText;

    /**
     * Running totals across rounds; resetBoard leaves them as they are.
     */
    int playerOneScore = 0;
    int playerTwoScore = 0;
    /**
     * The values each side writes into board.
     */
    int playerOneMark = 0;
    int playerTwoMark = 1;
    private String playerOneName;
    private String playerTwoName = "Robot";
    /**
     * The mark of the side to move. placeMark switches it after every move, so after a round it
     * names the side that did not move last, and that side opens the retry.
     */
    int currentPlayer;
    // The person may tap only while this is set: it is cleared while the computer thinks and once a
    // round is over.
    boolean canPlay = true;
    // -1 marks an empty cell
    int[] board = {-1, -1, -1, -1, -1, -1, -1, -1, -1};
    Vibrator vibrator;
    /**
     * Default icons, replaced in onCreate when the intent gives an index from 1 to 4.
     */
    int playerOneIcon = DrawableIds.player_icon_one;
    int playerTwoIcon = DrawableIds.player_icon_two;
    /**
     * The icon choices from the intent, kept to pick the matching winner image.
     */
    int playerOneIconIndex;
    int playerTwoIconIndex;
    Dialog resultDialog;
    LinearLayout gameLayout, adLayout;
    /**
     * Runs the delayed computer move and the delayed result dialog on the main thread.
     */
    final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_offline_game);
        gameLayout = findViewById(ResourceIds.game_layout);
        adLayout = findViewById(ResourceIds.ad_layout);
        // The banner place shows only while ads are on and nothing is bought, as in the friend game.
        if (!LuvAppPreferences.getAdShow(this) || LuvAppPreferences.isPurchased(this)) {
            adLayout.setVisibility(View.GONE);
        }
        // One dialog reused for every round; showResultDialog resets its content each time.
        resultDialog = new Dialog(this);
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        cells = new ImageView[]{findViewById(ResourceIds.cell_1), findViewById(ResourceIds.cell_2), findViewById(ResourceIds.cell_3),
                findViewById(ResourceIds.cell_4), findViewById(ResourceIds.cell_5), findViewById(ResourceIds.cell_6),
                findViewById(ResourceIds.cell_7), findViewById(ResourceIds.cell_8), findViewById(ResourceIds.cell_9)};
        for (ImageView cell : cells) {
            cell.setOnClickListener(this);
        }
        playerOneAvatar = findViewById(ResourceIds.player_one_avatar);
        playerTwoAvatar = findViewById(ResourceIds.player_two_avatar);
        playerOneScoreText = findViewById(ResourceIds.player_one_score);
        playerTwoScoreText = findViewById(ResourceIds.player_two_score);
        playerOneScoreText.setText(String.valueOf(playerOneScore));
        playerTwoScoreText.setText(String.valueOf(playerTwoScore));
        playerOneName = getIntent().getStringExtra("p1");
        // Defaults 1 and 2 give the two sides different icons when no extras are sent.
        playerOneIconIndex = getIntent().getIntExtra("playerOneIcon", 1);
        playerTwoIconIndex = getIntent().getIntExtra("playerTwoIcon", 2);
        playerOneIcon = iconFor(playerOneIconIndex, playerOneIcon);
        playerTwoIcon = iconFor(playerTwoIconIndex, playerTwoIcon);
        playerOneAvatar.setImageResource(playerOneIcon);
        playerTwoAvatar.setImageResource(playerTwoIcon);
        ((TextView) findViewById(ResourceIds.player_one_name)).setText(playerOneName);
        ((TextView) findViewById(ResourceIds.player_two_name)).setText(playerTwoName);
        findViewById(ResourceIds.back_button).setOnClickListener(v -> showQuitDialog());
        // Any ps value other than 1 lets the person start.
        currentPlayer = getIntent().getIntExtra("ps", 0) == 1 ? playerTwoMark : playerOneMark;
        startTurn();
    }

    /**
     * Maps an index from 1 to 4 to its icon; any other index keeps the fallback.
     */
    private static int iconFor(int index, int fallback) {
        if (index == 1) {
            return DrawableIds.player_icon_one;
        } else if (index == 2) {
            return DrawableIds.player_icon_two;
        } else if (index == 3) {
            return DrawableIds.player_icon_three;
        } else if (index == 4) {
            return DrawableIds.player_icon_four;
        }
        return fallback;
    }

    /**
     * Dims the avatar of the side that waits. On the computer's turn the board is locked and its
     * move follows after a short pause.
     */
    private void startTurn() {
        playerOneAvatar.setAlpha(currentPlayer == playerOneMark ? 1f : 0.6f);
        playerTwoAvatar.setAlpha(currentPlayer == playerTwoMark ? 1f : 0.6f);
        // Set on the person's turn too, which reopens the board once the computer has moved.
        canPlay = currentPlayer == playerOneMark;
        if (!canPlay) {
            // canPlay stays false until this move lands, so taps in the 500 ms before it are
            // ignored.
            handler.postDelayed(this::playComputerMove, 500);
        }
    }

    @Override
    public void onClick(View v) {
        if (!canPlay) {
            return;
        }
        // Only the nine cells have this listener, so indexOf gives the tapped cell's board index.
        int pos = Arrays.asList(cells).indexOf(v);
        // A tap on a taken cell is ignored, without vibration or sound.
        if (board[pos] != -1) {
            return;
        }
        // A 200 ms buzz confirms the person's move before it is placed.
        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE));
        placeMark(pos, playerOneMark);
    }

    /** The computer is X and the person O on the board TicTacToeMinimax reads. */
    void playComputerMove() {
        // Built fresh from board each time, so the search sees the current position; empty cells
        // become '_'.
        char[][] grid = new char[3][3];
        for (int i = 0; i < 9; i++) {
            // For example, board index 5 goes to grid[1][2].
            grid[i / 3][i % 3] = board[i] == playerTwoMark ? TicTacToeMinimax.X_MARK : board[i] == playerOneMark ? TicTacToeMinimax.O_MARK : '_';
        }
        TicTacToeMinimax.Move move = TicTacToeMinimax.findBestMove(grid);
        // A row of -1 stands for no move, and then nothing is placed.
        if (move.mRow != -1) {
            placeMark(move.mRow * 3 + move.mCol, playerTwoMark);
        }
    }

    private void placeMark(int pos, int mark) {
        LuvGlobals.playSound(this, RawIds.tap_sound);
        // The cell shows the side's avatar icon.
        cells[pos].setImageResource(mark == playerOneMark ? playerOneIcon : playerTwoIcon);
        board[pos] = mark;
        // Switched before the checks, so a retry after this round starts with the other side.
        currentPlayer = mark == playerOneMark ? playerTwoMark : playerOneMark;
        // The win check comes first, so a winning last move on a full board counts as a win, not a
        // draw.
        if (!checkWinner(mark) && !checkDraw()) {
            startTurn();
        }
    }

    private boolean checkWinner(int mark) {
        // Three rows, three columns and two diagonals, as board indices.
        final int[][] winningPositions = {
                {0, 1, 2}, {3, 4, 5}, {6, 7, 8},
                {0, 3, 6}, {1, 4, 7}, {2, 5, 8},
                {0, 4, 8}, {2, 4, 6}
        };
        for (int[] line : winningPositions) {
            if (board[line[0]] == mark && board[line[1]] == mark && board[line[2]] == mark) {
                // Locks the board at once, though the dialog comes 750 ms later.
                canPlay = false;
                if (mark == playerOneMark) {
                    playerOneScoreText.setText(String.valueOf(++playerOneScore));
                } else {
                    playerTwoScoreText.setText(String.valueOf(++playerTwoScore));
                }
                LuvGlobals.playSound(this, RawIds.tap_sound);
                // The last mark and sound play out before the board is hidden.
                handler.postDelayed(() -> showResultDialog(mark), 750);
                return true;
            }
        }
        return false;
    }

    /**
     * Reached only when the last move did not win; a board with no -1 left is a draw.
     */
    private boolean checkDraw() {
        for (int cell : board) {
            if (cell == -1) {
                return false;
            }
        }
        canPlay = false;
        LuvGlobals.playSound(this, RawIds.tap_sound);
        // A draw shows the dialog at once, without the win delay.
        showResultDialog(-1);
        return true;
    }

    /**
     * The round's result: the winner's icon and 1 to 0, or the draw image and 0 to 0 when winner is
     * -1. Retry starts the next round with whoever is due to move.
     */
    private void showResultDialog(int winner) {
        gameLayout.setVisibility(View.GONE);
        resultDialog.setContentView(LayoutIds.dialog_result);
        resultDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        resultDialog.setCanceledOnTouchOutside(false);
        ((TextView) resultDialog.findViewById(ResourceIds.result_player_one_name)).setText(playerOneName);
        ((TextView) resultDialog.findViewById(ResourceIds.result_player_two_name)).setText(playerTwoName);
        ((ImageView) resultDialog.findViewById(ResourceIds.result_player_one_icon)).setImageResource(playerOneIcon);
        ((ImageView) resultDialog.findViewById(ResourceIds.result_player_two_icon)).setImageResource(playerTwoIcon);
        // For a draw this picks the computer's index, but the draw image below takes its place.
        int winnerIndex = winner == playerOneMark ? playerOneIconIndex : playerTwoIconIndex;
        // Index 2, 3 or 4 selects its winner image; 1 or any other index gets winner_icon_one.
        int image = winner == -1 ? DrawableIds.result_draw : winnerIndex == 2 ? DrawableIds.winner_icon_two
                : winnerIndex == 3 ? DrawableIds.winner_icon_three : winnerIndex == 4 ? DrawableIds.winner_icon_four : DrawableIds.winner_icon_one;
        ((ImageView) resultDialog.findViewById(ResourceIds.result_image)).setImageResource(image);
        ((TextView) resultDialog.findViewById(ResourceIds.result_player_one_score)).setText(winner == playerOneMark ? "1" : "0");
        ((TextView) resultDialog.findViewById(ResourceIds.result_player_two_score)).setText(winner == playerTwoMark ? "1" : "0");
        resultDialog.findViewById(ResourceIds.result_exit_button).setOnClickListener(v -> {
            resultDialog.dismiss();
            gameLayout.setVisibility(View.VISIBLE);
            // The reset restarts the turns, so if the computer is due, it moves 500 ms after the
            // dialog closes.
            resetBoard();
            // Exit does not leave directly: onBackPressed opens the quit dialog.
            onBackPressed();
        });
        resultDialog.findViewById(ResourceIds.result_retry_button).setOnClickListener(v -> {
            resultDialog.dismiss();
            gameLayout.setVisibility(View.VISIBLE);
            resetBoard();
        });
        resultDialog.show();
    }

    private void resetBoard() {
        // Clears all nine marks; resource 0 removes the shown icon.
        for (int i = 0; i <= 8; i++) {
            board[i] = -1;
            cells[i].setImageResource(0);
        }
        // A new round starts without touching the scores or currentPlayer.
        startTurn();
    }

    @Override
    public void onBackPressed() {
        // Back always asks first; only the quit dialog's leave choice finishes the screen.
        showQuitDialog();
    }

    private void showQuitDialog() {
        // The same quit dialog as the friend game; cardView leaves the game.
        GridItemBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(this), Layouts.dialog_exit_screen, null, false);
        Dialog dialog = new Dialog(this, StyleIds.dialog_theme);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        // The dialog is shown only while the activity is not finishing; its clicks are wired
        // either way.
        if (!this.isFinishing()) {
            dialog.show();
        }
        dialogBinding.dateText.setText("Do you want to quit?");
        dialogBinding.thumbnailFrame.setOnClickListener(v -> dialog.dismiss());
        dialogBinding.iconView.setOnClickListener(v -> onQuitDialogClick(dialog, false));
        // A tap on secondCard does nothing.
        dialogBinding.secondCard.setOnClickListener(null);
        dialogBinding.headerLayout.setOnClickListener(v -> onQuitDialogClick(dialog, false));
        dialogBinding.cardView.setOnClickListener(v -> onQuitDialogClick(dialog, true));
    }

    private void onQuitDialogClick(Dialog dialog, boolean leave) {
        LuvGlobals.playSound(this, RawIds.button_sound);
        dialog.dismiss();
        if (leave) {
            // The override opens this dialog, so leaving goes to the superclass.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // A pending computer move or result dialog must not run on a finished screen.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
