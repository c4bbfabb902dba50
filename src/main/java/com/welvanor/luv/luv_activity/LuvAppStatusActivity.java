/*
 * Shows a card layout whose tap plays a sound and opens the link from the launching intent's
 * "AppLink" extra in whichever app handles ACTION_VIEW. Back presses share the backPressedOnce
 * flag: the first press sets it and posts a delayed reset, and a press while it is set goes to the
 * home screen and ends the process.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import app.databinding.AbstractFrameCardBinding;
import app.res.ColorIds;
import app.res.ColorRes;
import app.res.IdRes;

import com.welvanor.luv.luv_globals.LuvGlobals;

public class LuvAppStatusActivity extends AppCompatActivity {
    AbstractFrameCardBinding binding;
    Activity activity;
    Handler handler;
    boolean backPressedOnce = false;

    private void onLinkClicked(String link, View view) {
        LuvGlobals.playSound(activity, ColorRes.resColorB);
        openUrl(link);
    }

    private void openUrl(String url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    private void resetBackPressed() {
        backPressedOnce = false;
    }

    // A second back press within two seconds leaves the app.
    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            handler = null;
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            // The process ends here, so the lines below run only on a first press.
            System.exit(0);
        }
        backPressedOnce = true;
        Toast.makeText(this, "Please press again to exit", Toast.LENGTH_SHORT).show();

        handler = new Handler();
        // Two seconds later the reset clears the flag, so a later press counts as a first press
        // again.
        handler.postDelayed(this::resetBackPressed, 2000L);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = this;
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.navigationBar));

        binding = DataBindingUtil.setContentView(this, IdRes.resLowC);

        // This is null when the launching intent carries no such extra.
        String link = getIntent().getStringExtra("AppLink");

        // The lambda captures the link read once at creation, so each tap opens the same URL.
        binding.cardRoot.setOnClickListener((v) -> onLinkClicked(link, v));
    }
}
