/*
 * Shows a one-shot splash animation and makes sure a base URL, read from the Firestore document
 * config/details, is stored in preferences before LuvMainActivity opens. When the device is online
 * and no URL is stored, onCreate starts a background fetch that only stores the value. When the
 * animation ends, or the start card is tapped, a stored URL opens the main screen at once.
 * Otherwise fetchRemoteConfig fetches again and navigates on success, or reveals contentLayout so
 * the user can retry.
 */
package com.welvanor.luv.luv_activity;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import res.ColorIds;
import app.res.IdRes;

import app.databinding.LottieCardBinding2;

import com.google.firebase.FirebaseApp;

public class LuvSplashActivity extends AppCompatActivity {
    private LottieCardBinding2 binding;
    private Activity activity;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Lets the window extend past the screen edges, under the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().setNavigationBarColor(ContextCompat.getColor(LuvSplashActivity.this, ColorIds.navigationBar));

        binding =  DataBindingUtil.setContentView(LuvSplashActivity.this, IdRes.activitySplash);
        activity = this;

        // Skipped offline; the animation end handler then falls through to fetchRemoteConfig,
        // which reports the missing network.
        if (LuvGlobals.hasNetworkConnection(this)) {
            if (TextUtils.isEmpty(LuvAppPreferences.getBaseUrl(this))) {
                // initializeApp runs before FirebaseFirestore.getInstance needs the default app.
                FirebaseApp.initializeApp(this);

                FirebaseFirestore.getInstance()
                        .collection("config").document("details")
                        .get()
                        .addOnCompleteListener(this::onConfigRefreshed);
            } else {
                Log.e("checkfirebase", "All available");
            }
        }
        // Cleared on every splash launch, whether or not the config fetch succeeds.
        LuvAppPreferences.setUserFirstTime(activity, false);
        binding.cardView.setOnClickListener(this::onStartClicked);

        binding.animationView.setRepeatCount(0);
        binding.animationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Skips navigation when the activity is already closing, for example after back
                // was pressed during the animation.
                if (!isFinishing()) {
                    if (!TextUtils.isEmpty(LuvAppPreferences.getBaseUrl(LuvSplashActivity.this))) {
                        openMainActivity();
                    } else {
                        fetchRemoteConfig();
                    }
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                Log.e("Animation:", "cancel");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Log.e("Animation:", "repeat");
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void fetchRemoteConfig() {
        if (LuvGlobals.hasNetworkConnection(this)) {
            // footerLayout stays visible while the request runs; the failure paths hide it and
            // show contentLayout instead.
            binding.footerLayout.setVisibility(View.VISIBLE);
            FirebaseApp.initializeApp(this);
            FirebaseFirestore.getInstance()
                    .collection("config")
                    .document("details")
                    .get().addOnCompleteListener(this::onConfigFetched);
        } else {
            Toast.makeText(activity, "No Network Found!", Toast.LENGTH_SHORT).show();
            binding.footerLayout.setVisibility(View.GONE);
            binding.contentLayout.setVisibility(View.VISIBLE);
        }
    }

    private void openMainActivity() {
        Intent launchIntent = new Intent(LuvSplashActivity.this, LuvMainActivity.class);
        // If LuvMainActivity is already in the task, the activities above it are closed; the
        // splash itself is not finished here.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(launchIntent);
    }

    private void onConfigFetched(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            // When the document exists but base_url_luv is empty, neither branch runs and
            // footerLayout stays visible.
            if (document != null && document.exists()) {
                if (!TextUtils.isEmpty(document.getString("base_url_luv"))) {
                    LuvAppPreferences.setBaseUrl(this, document.getString("base_url_luv"));
                    openMainActivity();
                }
            } else {
                Log.e("checkfirebase", "No such document");
                binding.footerLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // On a failed request, a URL stored in the meantime, for example by onConfigRefreshed,
            // still lets the user in.
            if(!TextUtils.isEmpty(LuvAppPreferences.getBaseUrl(this))){
                openMainActivity();
            } else {
                binding.footerLayout.setVisibility(View.GONE);
                binding.contentLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Handles the background fetch from onCreate: it stores the URL but never navigates, so the
     * animation end handler decides where to go.
     */
    private void onConfigRefreshed(Task<DocumentSnapshot> task) {
        if (task.isSuccessful()) {
            DocumentSnapshot document = task.getResult();
            if (document != null && document.exists()) {
                if (!TextUtils.isEmpty(document.getString("base_url_luv"))) {
                    LuvAppPreferences.setBaseUrl(this, document.getString("base_url_luv"));
                }
            } else {
                Log.e("checkfirebase", "No such document");
            }
        } else {
            Log.e("checkfirebase", "get failed with " + task.getException().getMessage());
        }
    }

    private void onStartClicked(View view) {
        if (!TextUtils.isEmpty(LuvAppPreferences.getBaseUrl(this))) {
            openMainActivity();
        } else {
            fetchRemoteConfig();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
}
