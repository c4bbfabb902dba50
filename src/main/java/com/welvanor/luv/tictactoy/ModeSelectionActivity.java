package com.welvanor.luv.tictactoy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.welvanor.luv.luv_globals.LuvGlobals;

import app.databinding.ActivityOfflineGameMenuBinding;
import app.res.ColorRes;
import app.screens.GameModeFragment;
import res.Layouts;

/**
 * The game's mode menu. It hosts GameModeFragment, whose two buttons open PlayerNameActivity for a
 * game against the computer or against a friend.
 */
public class ModeSelectionActivity extends AppCompatActivity {
    ActivityOfflineGameMenuBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, Layouts.activity_offline_game_menu);
        binding.leftIcon.setOnClickListener(v -> {
            LuvGlobals.playSound(this, ColorRes.clickSound);
            onBackPressed();
        });
        // Replaced on every create, so a fragment the system restores gives way to a new one.
        getSupportFragmentManager().beginTransaction().replace(binding.buttonRow.getId(), new GameModeFragment(this)).commit();
    }
}
