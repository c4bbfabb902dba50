/*
 * Collects one or two player names and an icon for each player, then starts a game screen. The top
 * and bottom tabs pick whose icon the four icon buttons set. refreshBoard then highlights that
 * player's icon and dims and disables the icon the other player holds. The start footer is shown
 * only when the needed names and icons are present. The two text watchers and the end of
 * refreshBoard each apply this same rule, so editing or picking in either order updates it. A
 * footer click sends the names, icons and a "ps" mode value to AiGameActivity in single mode, or
 * to OfflineGameActivity otherwise.
 */
package com.welvanor.luv.tictactoy;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import app.res.ColorRes;
import app.res.DrawableIds;
import app.res.IdRes;

import app.databinding.AbstractEditFormBinding;

public class PlayerNameActivity extends AppCompatActivity {

    /**
     * Set once in onCreate before any listener is attached; every listener and refreshBoard read
     * views through it.
     */
    AbstractEditFormBinding binding;
    /**
     * Read from the "isSingleMode" extra, which defaults to true when the starting intent lacks
     * it. It decides the footer rule and the target activity.
     */
    boolean isSingleMode;
    /**
     * True while the top tab is selected. Icon clicks write playerOneIcon when it is true and
     * playerTwoIcon when it is false, and the argument order passed to refreshBoard follows it.
     */
    boolean isPlayerOneTurn = true;
    /**
     * -1 means nothing is chosen yet; 1 to 4 map to iconSecond, iconFourth, iconThird and
     * iconFirst in that order.
     */
    int playerOneIcon = -1;
    /**
     * Same encoding as playerOneIcon. In single mode the footer does not send this field; it
     * derives the second icon from playerOneIcon instead.
     */
    int playerTwoIcon = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated here, because every later statement uses binding.
        binding = DataBindingUtil.setContentView(this, IdRes.activityPlayerName);
        // iconFifth acts as a back button.
        binding.iconFifth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        isSingleMode = getIntent().getBooleanExtra("isSingleMode", true);
        binding.inputTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The new text s is tested for this field, and the other field is read from its
                // view. In single mode only this name and player one's icon are needed, because
                // the second name is preset.
                if (isSingleMode && s.length() > 0 && playerOneIcon != -1) {
                    binding.layoutFooter.setVisibility(View.VISIBLE);
                } else {

                    // Two-player mode also needs a second name and a second icon. For example,
                    // both names typed and icons 1 and 3 chosen shows the footer.
                    if (!isSingleMode && s.length() > 0 && playerOneIcon != -1 && !TextUtils.isEmpty(binding.inputDescription.getText().toString()) && playerTwoIcon != -1) {
                        binding.layoutFooter.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutFooter.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Mirrors the title watcher: s is now the second name, and the first name is read from
        // inputTitle.
        binding.inputDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSingleMode && s.length() > 0 && playerOneIcon != -1) {
                    binding.layoutFooter.setVisibility(View.VISIBLE);
                } else {
                    // In single mode this field is disabled, so in practice only the setText at
                    // setup fires this watcher.
                    if (!isSingleMode && s.length() > 0 && playerOneIcon != -1 && !TextUtils.isEmpty(binding.inputTitle.getText().toString()) && playerTwoIcon != -1) {
                        binding.layoutFooter.setVisibility(View.VISIBLE);
                    } else {
                        binding.layoutFooter.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Switches to player one only if not already active, so repeated taps do nothing.
        // playerOneIcon is passed as active so that player two's icon is the one greyed out.
        binding.panelTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.clickFeedback(PlayerNameActivity.this, ColorRes.resColorB);
                if (!isPlayerOneTurn) {
                    isPlayerOneTurn = true;
                    binding.panelTop.setBackgroundResource(DrawableIds.tabSelected);
                    binding.panelBottom.setBackgroundResource(DrawableIds.tabDefault);
                    refreshBoard(playerOneIcon, playerTwoIcon);
                }
            }
        });

        // Switching to player two swaps the arguments, so player one's icon becomes unavailable.
        binding.panelBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.clickFeedback(PlayerNameActivity.this, ColorRes.resColorB);
                if (isPlayerOneTurn) {
                    isPlayerOneTurn = false;
                    binding.panelTop.setBackgroundResource(DrawableIds.tabDefault);
                    binding.panelBottom.setBackgroundResource(DrawableIds.tabSelected);
                    refreshBoard(playerTwoIcon, playerOneIcon);
                }
            }
        });

        // The footer is visible only once playerOneIcon is not -1, so one of the four pairing
        // branches below matches when it is clicked.
        binding.layoutFooter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.clickFeedback(PlayerNameActivity.this, ColorRes.resColorB);
                Intent intent;
                if (isSingleMode) {
                    intent = new Intent(PlayerNameActivity.this, AiGameActivity.class);
                    // "ps" is 0 for the computer game and 1 for the two-player game.
                    intent.putExtra("ps", 0);
                    // The computer gets the partner of the player's icon, 1 with 2 and 3 with 4.
                    // For example, playerOneIcon 3 sends playerTwoIcon 4.
                    if (playerOneIcon == 1) {
                        intent.putExtra("playerTwoIcon", 2);
                    } else if (playerOneIcon == 2) {
                        intent.putExtra("playerTwoIcon", 1);
                    } else if (playerOneIcon == 3) {
                        intent.putExtra("playerTwoIcon", 4);
                    } else if (playerOneIcon == 4) {
                        intent.putExtra("playerTwoIcon", 3);
                    }
                } else {
                    intent = new Intent(PlayerNameActivity.this, OfflineGameActivity.class);
                    intent.putExtra("ps", 1);
                    // The second player's name comes from inputDescription. Single mode sends no
                    // "p2".
                    intent.putExtra("p2", binding.inputDescription.getText().toString());
                    intent.putExtra("playerTwoIcon", playerTwoIcon);
                }
                // These extras are added for both targets.
                intent.putExtra("isSingleMode", isSingleMode);
                intent.putExtra("playerOneIcon", playerOneIcon);
                intent.putExtra("p1", binding.inputTitle.getText().toString());
                startActivity(intent);
            }
        });

        // iconSecond sets icon value 1 for whichever tab is active. The redraw is skipped when the
        // value is unchanged.
        binding.iconSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.clickFeedback(PlayerNameActivity.this, ColorRes.resColorB);
                if (isPlayerOneTurn) {
                    if (playerOneIcon != 1) {
                        playerOneIcon = 1;
                        refreshBoard(playerOneIcon, playerTwoIcon);
                    }
                } else {
                    if (playerTwoIcon != 1) {
                        playerTwoIcon = 1;
                        refreshBoard(playerTwoIcon, playerOneIcon);
                    }
                }
            }
        });
        // iconFourth stands for icon value 2.
        binding.iconFourth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.clickFeedback(PlayerNameActivity.this, ColorRes.resColorB);
                if (isPlayerOneTurn) {
                    if (playerOneIcon != 2) {
                        playerOneIcon = 2;
                        refreshBoard(playerOneIcon, playerTwoIcon);
                    }
                } else {
                    if (playerTwoIcon != 2) {
                        playerTwoIcon = 2;
                        refreshBoard(playerTwoIcon, playerOneIcon);
                    }
                }
            }
        });
        // iconThird stands for icon value 3.
        binding.iconThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.clickFeedback(PlayerNameActivity.this, ColorRes.resColorB);
                if (isPlayerOneTurn) {
                    if (playerOneIcon != 3) {
                        playerOneIcon = 3;
                        refreshBoard(playerOneIcon, playerTwoIcon);
                    }
                } else {
                    if (playerTwoIcon != 3) {
                        playerTwoIcon = 3;
                        refreshBoard(playerTwoIcon, playerOneIcon);
                    }
                }
            }
        });
        // iconFirst stands for icon value 4.
        binding.iconFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LuvGlobals.clickFeedback(PlayerNameActivity.this, ColorRes.resColorB);
                if (isPlayerOneTurn) {
                    if (playerOneIcon != 4) {
                        playerOneIcon = 4;
                        refreshBoard(playerOneIcon, playerTwoIcon);
                    }
                } else {
                    if (playerTwoIcon != 4) {
                        playerTwoIcon = 4;
                        refreshBoard(playerTwoIcon, playerOneIcon);
                    }
                }
            }
        });

        // The watchers are already registered, so this setText runs the description watcher. Since
        // no icon is chosen yet, that call leaves the footer GONE. Disabling the field keeps
        // "Robot" as the second name.
        if (isSingleMode) {
            binding.containerLeft.setVisibility(View.GONE);
            binding.inputDescription.setText("Robot");
            binding.inputDescription.setEnabled(false);
        }

        // The header is hidden unless the promo is enabled and not hidden in the stored
        // preferences.
        if (LuvAppPreferences.isPromoEnabled(this) && !LuvAppPreferences.isPromoHidden(this)) {
            showPromo();
        } else {
            binding.layoutHeader.setVisibility(View.GONE);
        }
    }


    private void showPromo() {
    }

    /**
     * activeIcon is the icon of the player whose tab is active, and it is drawn highlighted. otherIcon is the
     * other player's icon; its button is disabled and dimmed to 50% so the active player cannot
     * take it.
     */
    private void refreshBoard(int activeIcon, int otherIcon) {
        // Only the active player's icon is drawn selected. For -1 all four buttons get their
        // default image. For example, switching to an empty bottom tab while player one holds 1
        // shows all defaults, with iconSecond dimmed.
        if (activeIcon == -1) {
            binding.iconSecond.setImageResource(DrawableIds.iconOneDefault);
            binding.iconFourth.setImageResource(DrawableIds.iconTwoDefault);
            binding.iconThird.setImageResource(DrawableIds.iconThreeDefault);
            binding.iconFirst.setImageResource(DrawableIds.iconFourDefault);
        } else if (activeIcon == 1) {
            binding.iconSecond.setImageResource(DrawableIds.iconOneSelected);
            binding.iconFourth.setImageResource(DrawableIds.iconTwoDefault);
            binding.iconThird.setImageResource(DrawableIds.iconThreeDefault);
            binding.iconFirst.setImageResource(DrawableIds.iconFourDefault);
        } else if (activeIcon == 2) {
            binding.iconSecond.setImageResource(DrawableIds.iconOneDefault);
            binding.iconFourth.setImageResource(DrawableIds.iconTwoSelected);
            binding.iconThird.setImageResource(DrawableIds.iconThreeDefault);
            binding.iconFirst.setImageResource(DrawableIds.iconFourDefault);
        } else if (activeIcon == 3) {
            binding.iconSecond.setImageResource(DrawableIds.iconOneDefault);
            binding.iconFourth.setImageResource(DrawableIds.iconTwoDefault);
            binding.iconThird.setImageResource(DrawableIds.iconThreeSelected);
            binding.iconFirst.setImageResource(DrawableIds.iconFourDefault);
        } else if (activeIcon == 4) {
            binding.iconSecond.setImageResource(DrawableIds.iconOneDefault);
            binding.iconFourth.setImageResource(DrawableIds.iconTwoDefault);
            binding.iconThird.setImageResource(DrawableIds.iconThreeDefault);
            binding.iconFirst.setImageResource(DrawableIds.iconFourSelected);
        }


        // When otherIcon is -1, every button is enabled and drawn at full alpha.
        if (otherIcon != -1) {
            // Exactly one button is disabled at alpha 0.5 and the other three are re-enabled. This
            // clears any greying left from the other tab's earlier view.
            if (otherIcon == 1) {
                binding.iconSecond.setEnabled(false);
                binding.iconSecond.setAlpha(0.5f);
                binding.iconFourth.setEnabled(true);
                binding.iconFourth.setAlpha(1f);
                binding.iconThird.setEnabled(true);
                binding.iconThird.setAlpha(1f);
                binding.iconFirst.setEnabled(true);
                binding.iconFirst.setAlpha(1f);
            } else if (otherIcon == 2) {
                binding.iconSecond.setEnabled(true);
                binding.iconSecond.setAlpha(1f);
                binding.iconFourth.setEnabled(false);
                binding.iconFourth.setAlpha(0.5f);
                binding.iconThird.setEnabled(true);
                binding.iconThird.setAlpha(1f);
                binding.iconFirst.setEnabled(true);
                binding.iconFirst.setAlpha(1f);
            } else if (otherIcon == 3) {
                binding.iconSecond.setEnabled(true);
                binding.iconSecond.setAlpha(1f);
                binding.iconFourth.setEnabled(true);
                binding.iconFourth.setAlpha(1f);
                binding.iconThird.setEnabled(false);
                binding.iconThird.setAlpha(0.5f);
                binding.iconFirst.setEnabled(true);
                binding.iconFirst.setAlpha(1f);
            } else if (otherIcon == 4) {
                binding.iconSecond.setEnabled(true);
                binding.iconSecond.setAlpha(1f);
                binding.iconFourth.setEnabled(true);
                binding.iconFourth.setAlpha(1f);
                binding.iconThird.setEnabled(true);
                binding.iconThird.setAlpha(1f);
                binding.iconFirst.setEnabled(false);
                binding.iconFirst.setAlpha(0.5f);
            }
        } else {
            binding.iconSecond.setEnabled(true);
            binding.iconSecond.setAlpha(1f);
            binding.iconFourth.setEnabled(true);
            binding.iconFourth.setAlpha(1f);
            binding.iconThird.setEnabled(true);
            binding.iconThird.setAlpha(1f);
            binding.iconFirst.setEnabled(true);
            binding.iconFirst.setAlpha(1f);
        }

        // An icon pick can complete or change the requirements, so the footer is rechecked with
        // the same rule the watchers use. Here the names are read from the views rather than from
        // a changed CharSequence.
        if (isSingleMode && binding.inputTitle.getText().length() > 0 && playerOneIcon != -1) {
            binding.layoutFooter.setVisibility(View.VISIBLE);
        } else {
            // In two-player mode, for example, both names typed and player two then picking 2
            // while player one holds 4 makes the footer visible.
            if (!isSingleMode && binding.inputTitle.getText().length() > 0 && playerOneIcon != -1 && !TextUtils.isEmpty(binding.inputDescription.getText().toString()) && playerTwoIcon != -1) {
                binding.layoutFooter.setVisibility(View.VISIBLE);
            } else {
                binding.layoutFooter.setVisibility(View.GONE);
            }
        }
    }
}
