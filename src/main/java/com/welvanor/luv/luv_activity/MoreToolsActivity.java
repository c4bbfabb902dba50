/*
 * Shows a tools screen whose tiles open video, audio and saved-output screens, plus a quotes row
 * fetched from a dashboard API and an in-app rating card. Each tile stores its choice in
 * pendingAction, checks the permissions from LuvGlobals.getRequiredPermissions, and calls
 * showInterstitialAd. That method either shows a preloaded interstitial, whose dismissal or show
 * failure runs handlePendingAction, or runs handlePendingAction at once. A Timer polls every 500
 * ms and starts an ad load once enough time has passed since the last shown ad, with adRequested
 * keeping to one load at a time. Permission results come back through onRequestPermissionsResult,
 * which re-enters showInterstitialAd so the stored action resumes after a grant.
 */
package com.welvanor.luv.luv_activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.status.VideoDashFragment;
import app.status.DialogContent;
import app.status.NetworkUtils;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.welvanor.luv.VideoUtility.activity.MyUtilityActivity;
import com.welvanor.luv.VideoUtility.activity.SelectAudioListActivity;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.ModelSD;
import com.welvanor.luv.luv_model.dashboardmodel.Dashboard;
import com.welvanor.luv.luv_model.dashboardmodel.Theme;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.luvretrofit.LuvRetrofitClient;
import com.welvanor.luv.luvretrofit.LuvRetrofitInterfaces;
import com.welvanor.luv.spitter.activity.SavedSpliteVideosActivity;
import com.welvanor.luv.spitter.activity.SelectVideosActivity;
import com.welvanor.luv.tictactoy.ModeSelectionActivity;

import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.StyleRes;

import app.adapter2.QuotesAdapter;
import app.databinding.ProfileBinding;

import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lifecycle ties the parts together: onCreate wires views, the timer, the receiver and the
 * dashboard load; onPause and onResume gate new ad loads; onDestroy stops the timer.
 */
public class MoreToolsActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate before any listener or callback touches views, so every view access
     * below depends on onCreate having run.
     */
    private ProfileBinding binding;
    /**
     * Keeps the rating card in step with the stored rated flag when the rated broadcast arrives.
     */
    private BroadcastReceiver ratedReceiver;
    public ArrayList<ModelSD> arrayList = new ArrayList<>();
    boolean isDialogShown = false;
    boolean permissionPending = false;
    int selectPosision = -1;
    CountDownTimer countDownTimer = null;
    String statusText = "";
    int counter = 0;
    String title = "";
    private String pendingAction = ""; // Track which action was requested
    /**
     * Set when a load starts and cleared in showInterstitialAd after an ad is shown or when a load
     * fails, so the timer starts at most one load per shown ad.
     */
    private boolean adRequested = false; // Track if ad is already requested
    /**
     * Set to this in onCreate and used as the Context for permissions, preferences, toasts and ad
     * loading, so it must be assigned before startAdTimer and loadDashboard run.
     */
    private Activity activity;
    /**
     * Non-null only between a successful load and the moment the ad is shown or fails to show;
     * showInterstitialAd uses this to decide between showing an ad and running the action
     * directly.
     */
    private InterstitialAd interstitialAd;
    private Timer adTimer;
    /**
     * True between onPause and onResume; the timer task starts no new load while it is set.
     */
    private boolean paused = false;
    boolean isActive = true;
    /**
     * Raw list of quote categories from the dashboard, shared with QuotesAdapter and passed to
     * QuotesActivity as a Serializable.
     */
    ArrayList quotes = new ArrayList();

    /**
     * Fetches the dashboard asynchronously with Retrofit. On a successful body it fills quotes,
     * builds the horizontal quotes row and wires the footer and bottom-card clicks, so those two
     * listeners exist only after a successful response. Without network it only shows a toast.
     */
    private void loadDashboard() {

        if (LuvGlobals.isNetworkAvailable(activity)) {
            LuvRetrofitInterfaces api = LuvRetrofitClient.getClient(MoreToolsActivity.this).create(LuvRetrofitInterfaces.class);
            Call<Dashboard> call = api.getDashboard();
            call.enqueue(new Callback<Dashboard>() {
                @Override
                public void onResponse(Call<Dashboard> call, Response<Dashboard> response) {
                    // Retrofit returns a null body for an unsuccessful HTTP status, so that case,
                    // like isSuccess being false, leaves the screen as it was.
                    if (response.body() != null)
                        if (response.body().isSuccess()) {
                            // Clearing first keeps a repeated load from duplicating categories.
                            quotes.clear();
                            Log.e("check_size", "quotes : " + response.body().getData().getQuotes().size());

                            quotes.addAll(response.body().getData().getQuotes());
                            // Card width is the screen width minus 86 dp, divided by 2.5 so about
                            // two and a half cards fit. Example: 1080 px wide at density 2.75
                            // gives 1080 - 237 = 843, and 843 / 2.5 = 337 px.
                            int cardWidth = (int) ((activity.getResources().getDisplayMetrics().widthPixels - dpToPx(activity, 86)) / 2.5);

                            // Turned off so the horizontal list takes no part in nested scrolling
                            // with its parent.
                            binding.recyclerView.setNestedScrollingEnabled(false);
                            binding.recyclerView.setLayoutManager( new LinearLayoutManager(MoreToolsActivity.this, RecyclerView.HORIZONTAL, false));

                            // One randomly picked theme per quote category
                            ArrayList<Theme> visibleQuotes = new ArrayList<>();
                            for (int i = 0; i < response.body().getData().getQuotes().size(); i++) {
                                // Each category needs at least one theme, because nextInt requires
                                // a positive bound. With 4 themes the index is 0 to 3, and a fresh
                                // pick is made on every load.
                                int randomPosition = new Random().nextInt(response.body().getData().getQuotes().get(i).getTheme().size());
                                Theme randomTheme = response.body().getData().getQuotes().get(i).getTheme().get(randomPosition);
                                visibleQuotes.add(randomTheme);
                            }

                            // topCard is only ever made visible here; an empty list leaves it as
                            // the layout set it.
                            if (MoreToolsActivity.this.quotes.size() > 0) {
                                binding.topCard.setVisibility(View.VISIBLE);
                            }

                            // visibleQuotes is built in the same order as the categories, so
                            // position i of the adapter pairs category i with its randomly picked
                            // theme.
                            binding.recyclerView.setAdapter(new QuotesAdapter(MoreToolsActivity.this,
                                    MoreToolsActivity.this.quotes,
                                    cardWidth,
                                    visibleQuotes,
                                    response.body().getData().getMainUrl()
                            ));

                            binding.footerRow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(MoreToolsActivity.this, QuotesActivity.class);
                                    Bundle args = new Bundle();
                                    // QuotesActivity reads the list back from the "BUNDLE" extra
                                    // under the "quotelist" key, so every element must be
                                    // serializable.
                                    args.putSerializable("quotelist", MoreToolsActivity.this.quotes);
                                    intent.putExtra("BUNDLE", args);
                                    // The response is captured by the listener and read again on
                                    // each click, so the base URL comes from the response that
                                    // wired this listener.
                                    intent.putExtra("mainurl", response.body().getData().getMainUrl());
                                    startActivity(intent);
                                }
                            });

                            binding.bottomCard.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MoreToolsActivity.this, ModeSelectionActivity.class));
                                }
                            });

                        }
                }

                @Override
                public void onFailure(Call<Dashboard> call, Throwable t) {
                    // Cancelled calls are not logged. Other failures only log the stack trace, and
                    // the user sees nothing.
                    if (!call.isCanceled()) {
                        Log.e("WebAPI>>>", Log.getStackTraceString(t));
                    }
                }

            });
        } else {
            Toast.makeText(activity, "No Network...", Toast.LENGTH_SHORT).show();
        }
    }

    // Runs the action that was requested before the ad
    private void handlePendingAction() {
        // Each permission-gated branch clears pendingAction only when it actually starts the
        // screen. If a permission is missing it requests again with code 1234, and
        // onRequestPermissionsResult brings control back here through showInterstitialAd. An empty
        // or unknown action matches no branch and does nothing.
        if (pendingAction.equals("splite")) {
            if (hasPermissions(LuvGlobals.getRequiredPermissions())) {
                pendingAction = "";
                Intent intent = new Intent(MoreToolsActivity.this, SelectVideosActivity.class);
                intent.putExtra("type", "split");
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
            }
        } else if (pendingAction.equals("video_audio")) {
            if (hasPermissions(LuvGlobals.getRequiredPermissions())) {
                pendingAction = "";
                Intent intent = new Intent(MoreToolsActivity.this, SelectVideosActivity.class);
                intent.putExtra("type", "video_audio");
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
            }
        } else if (pendingAction.equals("video_cutter")) {
            if (hasPermissions(LuvGlobals.getRequiredPermissions())) {
                pendingAction = "";
                Intent intent = new Intent(MoreToolsActivity.this, SelectVideosActivity.class);
                intent.putExtra("type", "video_cutter");
                startActivity(intent);
            } else {
                ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
            }
        } else if (pendingAction.equals("audio_cutter")) {
            if (hasPermissions(LuvGlobals.getRequiredPermissions())) {
                pendingAction = "";
                startActivity(new Intent(MoreToolsActivity.this, SelectAudioListActivity.class));
            } else {
                ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
            }
        } else if (pendingAction.equals("utility_saved")) {
            // The two saved-output screens open without a permission check here.
            pendingAction = "";
            Intent intent = new Intent(MoreToolsActivity.this, MyUtilityActivity.class);
            startActivity(intent);
        } else if (pendingAction.equals("saved")) {
            pendingAction = "";
            Intent intent = new Intent(MoreToolsActivity.this, SavedSpliteVideosActivity.class);
            startActivity(intent);
        }else if (pendingAction.equalsIgnoreCase("whatsappstatussaver")) {
            pendingAction = "";
            Intent intent = new Intent(activity, VVV_DashboardSDActivity.class);
            activity.startActivity(intent);
        }else if (pendingAction.equalsIgnoreCase("back")) {
            // "back" is not cleared, since the activity finishes.
            activity.finish();
        }
    }

    /**
     * Returns false at the first permission that is not granted. It returns true when all are
     * granted, and also when activity or the array is null or the array is empty, because the loop
     * then never runs.
     */
    private boolean hasPermissions(String... permissions) {
        if (activity != null && permissions != null) {
            for (String permission : permissions) {
                int result = ContextCompat.checkSelfPermission(activity, permission);
                if (result != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Called from the timer task on the Timer's own thread; runOnUiThread moves the ad request
     * onto the main thread.
     */
    private void loadInterstitialAd() {
        if (LuvAppPreferences.isAdsEnabled(this) &&
                !LuvAppPreferences.isPurchased(activity)) {

            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(activity, getResources().getString(StyleRes.interstitialAdUnitId), adRequest,
                            new InterstitialAdLoadCallback() {
                                @Override
                                public void onAdFailedToLoad(LoadAdError error) {
                                    // Clearing adRequested on failure lets the next timer tick,
                                    // 500 ms later, try again while the interval condition still
                                    // holds.
                                    interstitialAd = null;
                                    adRequested = false;
                                }

                                @Override
                                public void onAdLoaded(InterstitialAd ad) {
                                    interstitialAd = ad;
                                    // The callbacks are attached at load time and read
                                    // pendingAction only when they fire, so the tile tapped last
                                    // decides what opens after the ad.
                                    interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                        @Override
                                        public void onAdDismissedFullScreenContent() {
                                            // The chosen screen opens only after the user closes
                                            // the ad.
                                            handlePendingAction();
                                        }

                                        @Override
                                        public void onAdShowedFullScreenContent() {
                                            // Cleared on show, so later taps go straight to
                                            // handlePendingAction until a new ad has loaded.
                                            interstitialAd = null;
                                        }

                                        @Override
                                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                                            // The stored action still runs when showing fails, so
                                            // the user's tap is not lost.
                                            interstitialAd = null;
                                            handlePendingAction();
                                        }
                                    });
                                }
                            });

                }
            });
        }
    }

    private void prepareAds() {
    }

    /**
     * Polling starts only for users who see ads. Otherwise headerLayout is hidden and adTimer
     * stays null, which onDestroy checks before cancelling.
     */
    private void startAdTimer() {
        if (LuvAppPreferences.isAdsEnabled(this) &&
                !LuvAppPreferences.isPurchased(activity)) {
            prepareAds();

            // Check ad status every 500ms
            adTimer = new Timer();
            // First run after 500 ms, then every 500 ms. A TimerTask instance can be scheduled
            // only once, and onCreate is the only caller here.
            adTimer.schedule(adCheckTask, 500, 500);
        } else {
            binding.headerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs on the Timer thread and only decides whether to start a load; the load itself is posted
     * to the main thread.
     */
    private TimerTask adCheckTask = new TimerTask() {
        @Override
        public void run() {
            if (LuvAppPreferences.isAdsEnabled(MoreToolsActivity.this) &&
                    !LuvAppPreferences.isPurchased(activity)) {

                // If we have ads and haven't requested ad loading yet
                if (System.currentTimeMillis() - LuvAppPreferences.getLastAdShownTime(activity)
                        > LuvAppPreferences.getAdInterval(MoreToolsActivity.this) - 9500L && !adRequested && !paused) {
                    // Set before loading, so the tick 500 ms later does not start a second load
                    // while this one is still pending.
                    adRequested = true;
                    loadInterstitialAd();
                }
            }
        }
    };

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating. Example: 86 dp at density 2.75
     * gives 236.5 + 0.5, which truncates to 237.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    /**
     * Builds the dialog text from string resources with Cancel and Okay labels and shows it
     * through VideoDashFragment. Any exception is printed and swallowed, so the screen keeps
     * running. It is reached only from a permission denial while pendingAction is "gotowhat".
     */
    public void Permitiondialog() {
        try {
            DialogContent dialogContent = new DialogContent(this);
            dialogContent.setTitle(getResources().getString(StyleRes.permissionDialogTitle));
            dialogContent.setMessage(getResources().getString(StyleRes.permissionDialogMessage));
            dialogContent.setNegativeText("Cancel");
            dialogContent.setPositiveText("Okay ");
            new VideoDashFragment(this, dialogContent).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through the same ad gate as the tiles. The "back" branch of
        // handlePendingAction then finishes the activity, after the ad is dismissed if one was
        // shown.
        pendingAction = "back";
        showInterstitialAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, ColorIds.navigationBar));
        // Inflates the layout through data binding; the binding it returns is how every view below
        // is reached.
        binding = DataBindingUtil.setContentView(this, LayoutIds.activityMoreTools);
        // Must precede startAdTimer, loadDashboard and every listener below, since they pass
        // activity as the Context.
        activity = this;

        binding.searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes through onBackPressed, so this icon also passes the ad gate before
                // finishing.
                onBackPressed();
            }
        });

        binding.ratingSubtitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the card for this screen only; the rated flag is left unchanged, so the
                // card shows again on the next onCreate.
                binding.ratingCard.setVisibility(View.GONE);
            }
        });

        if (!LuvAppPreferences.isRated(this)) {
            binding.ratingCard.setVisibility(View.VISIBLE);
        } else {
            binding.ratingCard.setVisibility(View.GONE);
        }

        binding.ratingTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float value = binding.ratingBar.getRating();
                // A rating of zero means no star was picked, so the user is asked to choose and
                // nothing else happens.
                if (value == 0) {
                    Toast.makeText(activity, getResources().getString(StyleRes.selectRatingMessage), Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only ratings above 3, such as 4 or 5, start the in-app review flow. Its
                // completion listener runs whether or not a review was submitted, then stores the
                // rated flag so the card stays hidden. If requestReviewFlow fails, nothing happens
                // and the card stays visible.
                if (value > 3) {
                    final ReviewManager reviewManager = ReviewManagerFactory.create(MoreToolsActivity.this);
                    Task<ReviewInfo> request = reviewManager.requestReviewFlow();
                    request.addOnCompleteListener(new OnCompleteListener<ReviewInfo>() {
                        @Override
                        public void onComplete(@NonNull Task<ReviewInfo> task) {
                            if (task.isSuccessful()) {
                                ReviewInfo reviewInfo = task.getResult();
                                Task<Void> flow = reviewManager.launchReviewFlow(MoreToolsActivity.this, reviewInfo);
                                flow.addOnCompleteListener(flowTask -> {
                                    // The flow has finished; continue no matter the result.
                                    Toast.makeText(activity, getResources().getString(StyleRes.thanksForRating), Toast.LENGTH_SHORT).show();
                                    binding.ratingCard.setVisibility(View.GONE);
                                    LuvAppPreferences.setRated(MoreToolsActivity.this, true);
                                });
                            }
                        }
                    });
                } else {
                    // Ratings above zero up to 3 only hide the card; no flag is stored, so it
                    // appears again on the next onCreate.
                    Toast.makeText(activity, getResources().getString(StyleRes.thanksForRating), Toast.LENGTH_SHORT).show();
                    binding.ratingCard.setVisibility(View.GONE);
                }
            }
        });

        binding.helpIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every tile follows this pattern: record the action, then either request
                // permissions, with the result handled in onRequestPermissionsResult, or go
                // straight to showInterstitialAd.
                pendingAction = "utility_saved";
                if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                    // If we need permission, request it and don't show ad yet
                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
                } else {
                    // Only show ad if we already have permission
                    showInterstitialAd();
                }
            }
        });

        binding.sortIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "saved";
                if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                    // If we need permission, request it and don't show ad yet
                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
                } else {
                    // Only show ad if we already have permission
                    showInterstitialAd();
                }
            }
        });

        binding.leftBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "video_audio";
                if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                    // If we need permission, request it and don't show ad yet
                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
                } else {
                    // Only show ad if we already have permission
                    showInterstitialAd();
                }
            }
        });

        binding.rightBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                pendingAction = "video_cutter";
                if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                    // If we need permission, request it and don't show ad yet
                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
                } else {
                    // Only show ad if we already have permission
                    showInterstitialAd();
                }
            }
        });

        binding.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "audio_cutter";
                if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                    // If we need permission, request it and don't show ad yet
                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
                } else {
                    // Only show ad if we already have permission
                    showInterstitialAd();
                }
            }
        });

        binding.topBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingAction = "splite";
                if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                    // If we need permission, request it and don't show ad yet
                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
                } else {
                    // Only show ad if we already have permission
                    showInterstitialAd();
                }
            }
        });

        // Started after the listeners are wired, so ads can load in the background while the user
        // looks at the screen.
        startAdTimer();

        // Re-reads the stored rated flag when the broadcast arrives, so a rating recorded
        // elsewhere hides the card here.
        ratedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && intent.getAction() != null && intent.getAction().equalsIgnoreCase("com.welvanor.luv.BROADCAST_RATED")) {
                    if (!LuvAppPreferences.isRated(MoreToolsActivity.this)) {
                        binding.ratingCard.setVisibility(View.VISIBLE);
                    } else {
                        binding.ratingCard.setVisibility(View.GONE);
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.welvanor.luv.BROADCAST_RATED");
        // Register with proper flags for Android 13+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // On API 33 and above, RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent by
            // this app.
            registerReceiver(ratedReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(ratedReceiver, filter);
        }

        binding.editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the other tiles, this one returns early when a permission is missing. The
                // analytics event is logged only when permissions were already held; a later grant
                // goes through onRequestPermissionsResult without logging.
                pendingAction = "whatsappstatussaver";

                if (!hasPermissions(LuvGlobals.getRequiredPermissions())) {
                    ActivityCompat.requestPermissions(activity, LuvGlobals.getRequiredPermissions(), 1234);
                    return;
                }

                NetworkUtils.logEvent(MoreToolsActivity.this, "boom_clicked_downlaods");
                showInterstitialAd();
            }
        });

        // The dashboard loads last, after all views and listeners are set up.
        loadDashboard();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the timer task from starting new loads in the background; a load already in flight
        // still finishes.
        paused = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 1234 is the request code used by every permission request in this class.
        if (requestCode == 1234) {
            permissionPending = false;
            boolean grantedPermission = true;
            // One denied entry makes the whole result a denial. Example: results of granted and
            // denied give false. An empty array, as when the request is interrupted, leaves it
            // true, and handlePendingAction then checks permissions again itself.
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    grantedPermission = false;
                    break;
                }
            }
            if (grantedPermission) {
                // Only the listed actions resume after a grant; "back" never requests permissions,
                // so it never arrives here.
                if (pendingAction.equals("utility_saved") || pendingAction.equals("saved") || pendingAction.equals("whatsappstatussaver")
                        || pendingAction.equals("audio_cutter")
                        || pendingAction.equals("video_cutter")
                        || pendingAction.equals("video_audio")
                        || pendingAction.equals("grid")
                        || pendingAction.equals("splite")){
                    showInterstitialAd();
                }
            } else {
                // On a denial, only "gotowhat" shows the explanation dialog. Any other action
                // stays stored and nothing opens.
                if (pendingAction.equals("gotowhat")) {
                    pendingAction = "";
                    Permitiondialog();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the timer task start ad loads again once the screen is visible.
        paused = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any future ticks. adTimer is null when ads are off, because
        // startAdTimer then never creates it.
        if (adTimer != null) {
            adTimer.cancel();
        }
    }

    public void showInterstitialAd() {
        // An ad is shown only to users who have not purchased and only once one has loaded. The
        // action then runs from the ad's dismiss or show-failure callback instead of here.
        if (!LuvAppPreferences.isPurchased(activity) && interstitialAd !=null) {
            interstitialAd.show(MoreToolsActivity.this);
            // Resetting adRequested and storing the show time restarts the cycle: the timer waits
            // until the interval minus 9500 ms has passed again before loading the next ad.
            adRequested = false;
            LuvAppPreferences.setLastAdShownTime(activity, System.currentTimeMillis());
        } else {
            // If ad loaded failed or if user has purchased, then continue to next activity
            handlePendingAction();
        }
    }

}
