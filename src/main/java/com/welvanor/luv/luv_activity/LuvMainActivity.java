/*
 * Runs the home screen. On create it resolves a base URL, either stored or read from a Firestore
 * config document, loads the dashboard over Retrofit into a tabbed category pager, and pulls
 * Remote Config values into ad, interval and app-status preferences. A 500 ms Timer preloads an
 * interstitial when the configured ad interval is nearly over. Taps that open other screens store
 * a key in strClickButton and call showInterstitialAd, and handlePendingClick runs that navigation
 * either at once or after the ad closes. A Play Billing client reads subscription prices and
 * existing purchases and acknowledges new ones, while an update manager offers flexible in-app
 * updates.
 */
package com.welvanor.luv.luv_activity;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.welvanor.luv.LuvMyApplication;
import com.welvanor.luv.fourKModule.activity.ForKDashboardActivity;
import com.welvanor.luv.fourKModule.model.DownloadTemplate;
import com.welvanor.luv.luv_globals.LuvGlobals;
import com.welvanor.luv.luv_model.LuvModelSearchJsonArray;
import com.welvanor.luv.luv_model.LuvModelVideoCat;
import com.welvanor.luv.luv_model.dashboard.Category;
import com.welvanor.luv.luv_model.dashboard.Dashboard;
import com.welvanor.luv.luv_utils.LuvAppPreferences;
import com.welvanor.luv.luv_utils.LuvNotificationClearService;
import com.welvanor.luv.luvretrofit.LuvRetrofitClient;
import com.welvanor.luv.luvretrofit.LuvRetrofitInterfaces;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsResponseListener;

import com.denzcoskun.imageslider.constants.ScaleTypes;

import app.databinding.AdLayoutBinding;
import app.databinding.DrawerBinding;
import app.databinding.LottieLayoutBinding;
import app.databinding.PurchaseBaseBinding;

import com.google.firebase.FirebaseApp;

import com.google.android.play.core.install.InstallStateUpdatedListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import launcher.process.ProcessLauncher;

import com.denzcoskun.imageslider.models.SlideModel;

import pager.CategoryPagerAdapter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import res.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.screens.SearchFragment;
import app.screens.TemplateListFragment;

import startup.init.StartupInitializer;

import app.status.NetworkUtils;

import com.tooltip.Tooltip;

/**
 * The same instance receives billing setup, disconnection and purchase updates, because it is
 * passed as both listeners whenever billingClient is built.
 */
public class LuvMainActivity extends AppCompatActivity implements BillingClientStateListener, PurchasesUpdatedListener {

    /**
     * Generated binding for activity_main. It is assigned in onCreate, and every method here that
     * touches views assumes it is already set.
     */
    DrawerBinding binding;
    /**
     * Refers to this activity itself. It is assigned in onCreate before any other member uses it.
     */
    Activity context;
    /**
     * Used only by the rvVideoList pending action. When it is null, that action only clears
     * strClickButton.
     */
    public TemplateListFragment fragment_category;
    /**
     * Search suggestions, filled from cached JSON by loadSearchList or from the network by
     * fetchJsonSearchArray. The list is passed as JSON to the search and category screens.
     */
    public ArrayList<String> searchArrayList = new ArrayList<>();
    /**
     * Category index for the VideoCat action. A value of -1, or any value at or beyond the size of
     * categoryArrayList, makes handlePendingClick skip that action.
     */
    public int clickPosition = 0;
    private boolean retryPending = false;
    private boolean isFetching = false;
    private boolean isEmptyState = false;
    private boolean flagG = false;
    /**
     * Volatile because the Timer thread reads it. It is true from the moment a preload starts
     * until the ad fails to load or is shown, which stops the timer from starting another load.
     */
    private volatile boolean isAdPending = false;
    /**
     * Set by onPause and onResume and read on the Timer thread, so no preload starts while the
     * activity is in the background.
     */
    private volatile boolean isPaused = false;
    /**
     * Filled from each successful dashboard response. While it is empty the search button does
     * nothing, and its JSON is handed to the search and category screens.
     */
    public ArrayList<LuvModelVideoCat> categoryArrayList = new ArrayList<>();
    /**
     * Download templates from the dashboard, already rescaled to a width of 300. They are handed
     * to the pager adapter.
     */
    public ArrayList<DownloadTemplate> forKarrayList = new ArrayList<>();
    /**
     * Key of the navigation waiting on an ad. It is set before showInterstitialAd and read and
     * cleared by handlePendingClick; values that match no branch there stay as they are.
     */
    public String strClickButton = "";
    /**
     * Sent as SearchText when the SearchVid action runs.
     */
    public String strSearch = "";
    /**
     * Holds a loaded ad until it is shown. It is cleared when the ad appears or a load fails, so a
     * non-null value means an ad is ready.
     */
    private InterstitialAd interstitialAd;
    /**
     * Assigned in onCreate before initStartupTasks, which fetches through it.
     */
    private FirebaseRemoteConfig remoteConfig;
    /**
     * Created in initStartupTasks and cancelled in onDestroy. Its task runs on the timer's own
     * background thread, not the UI thread.
     */
    private Timer timer;
    SearchFragment searchFragment;

    // Preloads an interstitial shortly before the configured ad interval has passed.
    private TimerTask adTimerTask = new TimerTask() {
        @Override
        public void run() {
            // Runs every 500 ms. Example: with a 60000 ms interval and the last ad shown at time
            // T, a load starts once more than 50500 ms have passed since T, which leaves about 9.5
            // s for the ad to load before the interval ends.
            if (LuvAppPreferences.isAdsEnabled(LuvMainActivity.this) &&
                    !LuvAppPreferences.isPurchased(context))
                if (System.currentTimeMillis() - LuvAppPreferences.getLastAdShownTime(context) > LuvAppPreferences.getAdInterval(LuvMainActivity.this) - 9500) {
                    // Skips while a load is already pending or the activity is paused. isAdPending
                    // is set before the request so the next tick, 500 ms later, does not request
                    // again.
                    if (!isAdPending) {
                        if (!isPaused) {
                            isAdPending = true;
                            requestInterstitialAd();
                        }
                    }
                }
        }
    };
    /**
     * Created by showToolsTooltip and reused by the delayed dismiss and re-show calls.
     */
    Tooltip tooltip;
    AppUpdateManager appUpdateManager;
    /**
     * Kept so onDestroy can unregister the same instance that setupUpdateManager registered.
     */
    InstallStateUpdatedListener installStateListener;
    private void startUpdateIfAvailable(AppUpdateInfo appUpdateInfo) {
        // Only a flexible update is started. Info that allows only an immediate update is ignored.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            try {
                // Uses LuvGlobals.storageRequestCode as the request code. onActivityResult only
                // forwards to super, so the flow's result is not examined here.
                appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this,
                        LuvGlobals.storageRequestCode);
                // Marks the update as not completed, so a later downloaded state shows the install
                // banner again.
                LuvAppPreferences.setUpdateCompleted(context,false);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();

            }
        }
    }

    private void showUpdateReadyButton(AppUpdateInfo appUpdateInfo) {
        // Shows the install banner for an update that finished downloading earlier, unless the
        // user has already tapped install for it.
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            if (!LuvAppPreferences.isUpdateCompleted(context)){
                binding.appBar.containerTop.setVisibility(View.VISIBLE);
            }
        }
    }

    private void onInstallStateChanged(InstallState installState) {
        // Called for every install-state change while the listener is registered. Only DOWNLOADED
        // reveals the banner, and this path does not check the completed flag.
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            binding.appBar.containerTop.setVisibility(View.VISIBLE);
        }
    }

    private void onCompleteUpdateClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        // Installs the downloaded update. Storing the completed flag stops showUpdateReadyButton
        // from showing the banner again.
        appUpdateManager.completeUpdate();
        LuvAppPreferences.setUpdateCompleted(context,true);
        binding.appBar.containerTop.setVisibility(View.GONE);
    }

    private void onMenuClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    private void onPremiumClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        showSubscriptionDialog();
    }

    private void onUpgradeNavClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        binding.drawerLayout.closeDrawers();
        showSubscriptionDialog();
    }

    private void onMyVideoClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        binding.drawerLayout.closeDrawers();
        strClickButton = "llMyVideoNav";
        // Opening my videos needs the storage permissions. If any is missing, navigation continues
        // from onRequestPermissionsResult with request code 1234 once the user grants them.
        if (!hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
            ActivityCompat.requestPermissions(context, LuvGlobals.getRequiredStoragePermissions(), 1234);
        } else {
            showInterstitialAd();
        }
    }

    private void onForkClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        binding.drawerLayout.closeDrawers();
        // No permission check is made here. The saved key makes handlePendingClick open the ForK
        // dashboard after the ad, or straight away.
        strClickButton = "llForkNav";
        showInterstitialAd();
    }

    private void onLinkClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        binding.drawerLayout.closeDrawers();
        openExternalLink();
    }

    private void onShareAppClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        binding.drawerLayout.closeDrawers();
        shareApp();
    }

    private void onMoreAppsClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        binding.drawerLayout.closeDrawers();
        // Calls LuvGlobals.rateApp from the menuTitle item, as wired in onCreate.
        LuvGlobals.rateApp(context);
    }

    private void onSearchClicked(View v) {
        // Search does nothing until a dashboard response has filled the category list, since the
        // search fragment receives those categories.
        if (!categoryArrayList.isEmpty()) {
            LuvGlobals.playSound(context, R.raw.buttonclkeffect);
            searchDialog();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Prices and existing subscriptions are queried only after a successful setup. Any other
        // code leaves the default prices in place.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            loadSubscriptions();
        }
    }

    private static void onAcknowledgeResult(BillingResult billingResult) {
        // The acknowledgement result is not used.
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // A null purchase list with an OK code skips this branch and ends in the "Purchase
        // failed!" toast.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    // Only PURCHASED items are acknowledged. A pending purchase skips this step
                    // but still reaches the SKU loop below.
                    if (!purchase.isAcknowledged()) {
                        AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();
                        billingClient.acknowledgePurchase(acknowledgePurchaseParams, LuvMainActivity::onAcknowledgeResult);
                    }
                }

                // Each SKU in the purchase is checked against the two combo plans, and any other
                // SKU is skipped.
                for (int i = 0; i < purchase.getSkus().size(); i++) {

                    if (purchase.getSkus().get(i).equals("combo_monthly")) {
                        // This flag is true only after launchMonthlyPurchase ran in this activity,
                        // so the analytics event and success dialog appear only for a purchase
                        // started here. The premium banner is hidden for either plan in every
                        // case.
                        if (monthlyPurchasePending) {
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                            Bundle bundle = new Bundle();
                            bundle.putString("purchased_from_mainactivity", "monthly_combo_purchased");
                            firebaseAnalytics.logEvent("purchased_from_mainactivity", bundle);
                            showPurchaseSuccessDialog(getString(R.string.already_purchased));
                            LuvAppPreferences.setPurchased(context,true);
                            monthlyPurchasePending = false;
                        }
                        binding.appBar.containerMiddle.setVisibility(View.GONE);
                    } else if (purchase.getSkus().get(i).equals("combo_yearly")) {
                        if (yearlyPurchasePending) {
                            FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
                            Bundle bundle = new Bundle();
                            bundle.putString("purchased_from_mainactivity", "yearly_combo_purchased");
                            firebaseAnalytics.logEvent("purchased_from_mainactivity", bundle);
                            showPurchaseSuccessDialog(getString(R.string.already_purchased));
                            LuvAppPreferences.setPurchased(context,true);
                            yearlyPurchasePending = false;
                        }
                        binding.appBar.containerMiddle.setVisibility(View.GONE);
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user canceling the purchase flow.
            NetworkUtils.showToast(context, "Purchase canceled!");
        } else {
            // Handle any other error messages
            NetworkUtils.showToast(context, "Purchase failed!");
        }

    }

    @Override
    public void onBillingServiceDisconnected() {
        try {
            // Builds a new client instead of reusing the old one. The rebuilt client again uses
            // this activity as both listeners, so a later disconnection calls this method again.
            billingClient = BillingClient.newBuilder(this)
                    .enablePendingPurchases()
                    .setListener(this)
                    .build();
            billingClient.startConnection(this);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void dismissDialog(Dialog dialog, View view) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        dialog.dismiss();
    }

    private void onMonthlyPurchaseClicked(Dialog dialog, View view) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        dialog.dismiss();
        launchMonthlyPurchase();
    }

    private void onYearlyPurchaseClicked(Dialog dialog, View view) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        dialog.dismiss();
        launchYearlyPurchase();
    }

    /**
     * Remote Config completion handler, attached with this activity as scope in initStartupTasks.
     */
    private void onRemoteConfigFetched(Task task) {
        if (task.isSuccessful()) {
            // Each key is applied only when it is non-empty, so a missing value keeps the
            // preference stored earlier.
            if (!TextUtils.isEmpty(remoteConfig.getString("base_url_luv")))
                LuvAppPreferences.setBaseUrl(context, remoteConfig.getString("base_url_luv"));
            if (!TextUtils.isEmpty(remoteConfig.getString("ads_show_buzo"))) {
                // Logs and stores the same case-insensitive comparison: "TRUE" or "true" enables
                // ads, and any other non-empty text disables them.
                Log.e("check_ads", "Ads :- " + remoteConfig.getString("ads_show_buzo").equalsIgnoreCase("true"));
                LuvAppPreferences.setAdsEnabled(context, remoteConfig.getString("ads_show_buzo").equalsIgnoreCase("true"));
            }

            // duration_luv must be a whole number. It becomes the ad interval that adTimerTask
            // compares with elapsed milliseconds.
            if (!TextUtils.isEmpty(remoteConfig.getString("duration_luv")))
                LuvAppPreferences.setAdInterval(context, Long.parseLong(remoteConfig.getString("duration_luv")));

            // check_max must parse as an int before it is stored.
            if (!TextUtils.isEmpty(remoteConfig.getString("check_max")))
                LuvAppPreferences.setCheckMax(context, Integer.parseInt(remoteConfig.getString("check_max")));

            if (!TextUtils.isEmpty(remoteConfig.getString("app_status_luv"))) {
                // Any value other than exactly "true" (case-sensitive) opens the status screen
                // with new_app_link. strClickButton becomes "other", which no branch of
                // handlePendingClick matches.
                if (!remoteConfig.getString("app_status_luv").equals("true")) {
                    strClickButton = "other";
                    Intent intent = new Intent(context, LuvAppStatusActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.putExtra("AppLink", remoteConfig.getString("new_app_link"));
                    startActivity(intent);
                }
            }

        }
    }

    private void onLaterClicked(Dialog dialog, View v) {
        if (LuvAppPreferences.isAdsEnabled(this) &&
                !LuvAppPreferences.isPurchased(context))
            loadAdsIfAllowed();
        dialog.dismiss();
    }

    private void onAcceptClicked(Dialog dialog, View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        dialog.dismiss();
        if (LuvAppPreferences.isAdsEnabled(this) &&
                !LuvAppPreferences.isPurchased(context))
            loadAdsIfAllowed();
    }

    private void onExitClicked(Dialog dialog, View v) {
        // Clears the home-screen flag, sends the user to the launcher, finishes every activity
        // with this affinity, then ends the process.
        LuvMyApplication.isHomeScreen = false;
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
        finishAffinity();
        System.exit(0);
    }

    private void onRetryConfigClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        // Without a base URL the config is read again from Firestore. The card is disabled so
        // repeated taps cannot start parallel reads, and FirestoreConfigListener re-enables it on
        // failure.
        if (TextUtils.isEmpty(LuvAppPreferences.getBaseUrl(this))) {
            binding.appBar.includeConnectionProblem.cardRoot.setEnabled(false);
            FirebaseApp.initializeApp(this);
            FirebaseFirestore.getInstance().collection("config").document("details")
                    .get().addOnCompleteListener(new FirestoreConfigListener(this));
        } else {
            // With a base URL already stored, the panel is hidden and the dashboard is fetched
            // directly.
            binding.appBar.includeConnectionProblem.layoutBody.setVisibility(View.GONE);
            setLoading(true);
            fetchDashboard();
        }
    }

    private void onReloadClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        binding.appBar.includeNoInternet.contentContainer.setVisibility(View.GONE);
        setLoading(true);
        // Also reloads search suggestions, which fetchJsonSearchArray skips while there is no
        // network.
        loadSearchList();
        fetchDashboard();
    }

    private void onErrorRetryClicked(View v) {
        LuvGlobals.playSound(context, R.raw.buttonclkeffect);
        // Restores layoutRoot, which setLoading(false) hid, before fetching again.
        binding.appBar.panelEmpty.setVisibility(View.GONE);
        binding.appBar.layoutRoot.setVisibility(View.VISIBLE);
        fetchDashboard();
    }

    private static void closeDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * Dismisses the first showing and schedules one more after 3000 ms. With the 250 ms delay in
     * showToolsTooltip, the tooltip reappears about 3.25 s after it was first shown.
     */
    private void onTooltipTimeout() {
        tooltip.dismiss();
        new Handler().postDelayed(() -> showTooltip(), 3000);
    }

    private void showTooltip() {
        tooltip.show();
    }

    private void showSubscriptionDialog() {
        // Purchased users get the confirmation animation instead of the plans dialog.
        if (LuvAppPreferences.isPurchased(context)) {
            showAlreadyPurchasedDialog();
        } else {
            PurchaseBaseBinding purchaseBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_pro_in_app, null, false);
            Dialog subsDialog = new Dialog(context, R.style.MyAlertDialogTheme);
            subsDialog.setContentView(purchaseBinding.getRoot());
            subsDialog.setCancelable(true);
            subsDialog.show();

            // Three fixed slider images are shown at the top of the plans dialog.
            ArrayList<SlideModel> slideModels = new ArrayList<>();
            slideModels.add(new SlideModel(R.drawable.slider_01, ScaleTypes.FIT));
            slideModels.add(new SlideModel(R.drawable.slider_02, ScaleTypes.FIT));
            slideModels.add(new SlideModel(R.drawable.slider_03, ScaleTypes.FIT));
            purchaseBinding.slider.setImageList(slideModels);
            purchaseBinding.subtitle.setText(Html.fromHtml(getResources().getString(R.string.premium_title_main), Html.FROM_HTML_MODE_LEGACY));
            purchaseBinding.discountText.setText(Html.fromHtml(getResources().getString(R.string.already_purchased_case), Html.FROM_HTML_MODE_LEGACY));
            purchaseBinding.discountText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LuvGlobals.playSound(context, R.raw.buttonclkeffect);
                    openExternalLink();
                }
            });
            // Shows store prices once loadSubscriptions has received them. Before that, the
            // defaults 99 and 999 appear without a currency.
            purchaseBinding.includedPackOne.titleLabel.setText(monthlyPrice + " / " + "Month");
            purchaseBinding.includedPackTwo.titleLabel.setText(yearlyPrice + " / " + "Year");

            // Monthly
            purchaseBinding.includedPackOne.frameContainer.setOnClickListener(v -> onMonthlyPurchaseClicked(subsDialog, v));

            // Yearly
            purchaseBinding.includedPackTwo.frameContainer.setOnClickListener(v -> onYearlyPurchaseClicked(subsDialog, v));

            purchaseBinding.image.setOnClickListener(v -> dismissDialog(subsDialog, v));
        }
    }

    private void launchMonthlyPurchase() {
        try {
            // The flag is set before launching so onPurchasesUpdated can tell this purchase apart
            // from others. Any exception while building the params or launching resets it.
            monthlyPurchasePending = true;

            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(monthlySku).build();
            billingClient.launchBillingFlow(context, billingFlowParams);

        } catch (Exception e) {
            monthlyPurchasePending = false;
            e.printStackTrace();
        }
    }

    private void launchYearlyPurchase() {
        try {
            // Same pattern as the monthly plan, using the yearly flag and SKU details.
            yearlyPurchasePending = true;
            BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(yearlySku).build();
            billingClient.launchBillingFlow(context, billingFlowParams);
        } catch (Exception e) {
            yearlyPurchasePending = false;
            e.printStackTrace();
        }
    }

    /**
     * Called from the Timer thread, so the load is posted to the UI thread.
     */
    private void requestInterstitialAd() {
        Log.e("check_request", "Send request");
        // The check is repeated here, so a preference change after the timer's check stops the
        // load.
        if (LuvAppPreferences.isAdsEnabled(this) && !LuvAppPreferences.isPurchased(context)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdRequest adRequest = new AdRequest.Builder().build();

                    InterstitialAd.load(context, getResources().getString(R.string.all_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                            Log.e("check_ads", "Error :- " + adError);
                            interstitialAd = null;
                            isAdPending = false;
                        }

                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            Log.e("check_ads", "loaded");
                            interstitialAd = ad;
                            // Dismissal runs the stored navigation, so the user reaches the
                            // requested screen after closing the ad.
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    handlePendingClick();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    interstitialAd = null;
                                }
                            });
                        }
                    });
                }
            });
        }
    }

    private void loadAdsIfAllowed() {
    }

    private void shareApp() {
        try {
            Intent sendIntent = new Intent();
            // The shared text is the share title, a blank line, then the app link string.
            String msg = getString(R.string.app_share_title) + "\n\n" + getResources().getString(R.string.link_app);
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share_now));
            sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
            // Started for a result with code 100, which onActivityResult only passes to super. If
            // no app can handle the share, the exception is caught and a toast is shown.
            context.startActivityForResult(Intent.createChooser(sendIntent, context.getResources().getString(R.string.share_now)), 100);
        } catch (Exception e) {
            Toast.makeText(context, "No Application Found to Open", Toast.LENGTH_SHORT).show();
        }
    }

    private void initStartupTasks() {
        // When ads are off or the user has purchased, the template ad slot and its divider are
        // hidden.
        if (LuvAppPreferences.isAdsEnabled(this) &&
                !LuvAppPreferences.isPurchased(context)) {
            loadAdsIfAllowed();
        } else {
            binding.appBar.templateAd.setVisibility(View.GONE);
            binding.appBar.divider.setVisibility(View.GONE);
        }
        // The timer starts whether or not ads are enabled. adTimerTask checks the ad and purchase
        // state on every tick, first after 500 ms and then every 500 ms.
        timer = new Timer("MainActivity");
        timer.schedule(adTimerTask, 500, 500);
        // fetch(3600L) reuses values cached within the last hour. activate runs only if the fetch
        // succeeds, and binding the listener to this activity removes it once the activity stops.
        remoteConfig.fetch(3600L).onSuccessTask(v -> remoteConfig.activate()).addOnCompleteListener(this, this::onRemoteConfigFetched);
    }

    private void showAlreadyPurchasedDialog() {
        // Reuses the reward-success Lottie layout to confirm an existing purchase.
        LottieLayoutBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_success_reward, null, false);
        Dialog alertDialog = new Dialog(context, R.style.MyAlertDialogTheme);
        alertDialog.setContentView(dialogBinding.getRoot());
        alertDialog.setCancelable(true);
        dialogBinding.contentLayout.setOnClickListener(null);
        dialogBinding.animationView.setAnimation(R.raw.completed_lottie);
        // A repeat count of 1 plays the animation twice. The dialog closes itself when the second
        // run ends, unless the activity is finishing.
        dialogBinding.animationView.setRepeatCount(1);
        dialogBinding.messageText.setVisibility(View.VISIBLE);
        dialogBinding.messageText.setText("Already, Purchased!");
        dialogBinding.animationView.addAnimatorListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                Log.e("Animation:", "start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {

                try {
                    if (!isFinishing()) alertDialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Log.e("Animation:", "cancel");
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                Log.e("Animation:", "repeat");
            }
        });

        // The dialog is shown only if it is not already showing and the activity is still alive.
        if (!alertDialog.isShowing() && !isFinishing()) {
            alertDialog.show();
        }
    }

    private void showExitDialog() {
        AdLayoutBinding dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_layout_exit_app, null, false);
        Dialog dialog = new Dialog(context, R.style.MyAlertDialogTheme);
        dialog.setContentView(dialogBinding.getRoot());
        dialog.setCancelable(true);
        // The dialog is shown only while the activity is not finishing, but its listeners are
        // attached either way.
        if (!isFinishing()) {
            dialog.show();
        }
        dialogBinding.footerLayout.setOnClickListener(null);
        dialogBinding.actionsLayout.setOnClickListener(v -> onLaterClicked(dialog, v));
        dialogBinding.imageFrame.setVisibility(View.GONE);
        dialogBinding.mediaCard.setOnClickListener(v -> onAcceptClicked(dialog, v));
        // titleRow leaves the app through onExitClicked. actionsLayout and mediaCard close the
        // dialog instead.
        dialogBinding.titleRow.setOnClickListener(v -> onExitClicked(dialog, v));
    }

    private void showOfflineState(boolean isListError) {
        // isEmptyState takes priority and shows the empty panel. Otherwise false shows the
        // connection-problem panel (used when there is no network) and true shows the no-internet
        // panel (used for failed dashboard responses).
        if (!isEmptyState) {
            if (!isListError) binding.appBar.includeConnectionProblem.layoutBody.setVisibility(View.VISIBLE);
            else {
                binding.appBar.includeNoInternet.contentContainer.setVisibility(View.VISIBLE);
            }
        } else {
            binding.appBar.panelEmpty.setVisibility(View.VISIBLE);
        }

        // Retry listeners are attached on every call and replace the previous ones on the same
        // views.
        binding.appBar.includeConnectionProblem.cardRoot.setOnClickListener(v -> onRetryConfigClicked(v));
        binding.appBar.includeNoInternet.cardView.setOnClickListener(v -> onReloadClicked(v));
        binding.appBar.textTitle.setOnClickListener(v -> onErrorRetryClicked(v));
    }

    private void showPurchaseSuccessDialog(String successMessage) {
        Dialog successDialog = new Dialog(context, R.style.MyAlertDialogTheme);
        successDialog.setContentView(R.layout.purchase_layout);
        successDialog.setCancelable(true);
        successDialog.setCanceledOnTouchOutside(true);
        successDialog.show();
        // Broadcasts the remove-ads action so any registered receiver can react to the purchase.
        Intent intentAds = new Intent("com.welvanor.luv.BR_REMOVE_ADS");
        context.sendBroadcast(intentAds);
        // purchase_layout must contain both ids, because the results are used without a null
        // check.
        TextView messageText = successDialog.findViewById(R.id.txt_pop_up_message);
        ImageView closeImage = successDialog.findViewById(R.id.img_close_dialog);
        closeImage.setOnClickListener(v -> closeDialog(successDialog, v));
        messageText.setText(successMessage);
    }

    private void showToolsTooltip() {
        // Anchored to the more-tools button. onCreate calls this only until that screen has been
        // opened once, since handlePendingClick then sets the opened flag.
        tooltip = new Tooltip.Builder(binding.appBar.gifPlaceholder)
                .setCancelable(true)
                .setCornerRadius(LuvGlobals.dpToPx(5.0))
                .setPadding(LuvGlobals.dpToPx(8.0))
                .setText("More Tools!")
                .setTextColor(Color.WHITE)
                .setBackgroundColor(ContextCompat.getColor(context, R.color.blue_primary))
                .show();
        new Handler().postDelayed(() -> onTooltipTimeout(), 250);
    }

    private void setupUpdateManager() {
        {
            // Makes two separate update-info requests. One may start a flexible update, and the
            // other shows the install banner for a download that has already finished.
            appUpdateManager = AppUpdateManagerFactory.create(context);
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                    appUpdateInfo -> startUpdateIfAvailable(appUpdateInfo)
            );
            appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                    appUpdateInfo -> showUpdateReadyButton(appUpdateInfo)
            );
            installStateListener = installState ->
                    onInstallStateChanged(installState);
            appUpdateManager.registerListener(installStateListener);

            // The status text is the install button. It is visible only while containerTop is
            // shown.
            binding.appBar.textStatus.setOnClickListener(v -> onCompleteUpdateClicked(v));
        }
    }

    private void copyAssetToStorage() throws IOException {

        // The target is the app-name folder inside internal files, with the same file name as the
        // asset, both taken from the robot_png string.
        String pathToFile = getStorageDirPath(context) + getString(R.string.robot_png);

        try (InputStream in = getAssets().open(getString(R.string.robot_png));
             OutputStream out = new FileOutputStream(pathToFile)) {
            byte[] buffer = new byte[1024];
            int read;
            // Copies in 1024-byte chunks until read returns -1. An IOException from either stream
            // is rethrown wrapped with a message, and both streams are closed by
            // try-with-resources.
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException ex) {
            throw new IOException("Could not open robot png", ex);
        }
    }

    /**
     * SKU list for the price query. loadSubscriptions adds both IDs to it each time it runs.
     */
    ArrayList productIds = new ArrayList();

    private void loadSubscriptions() {
        productIds.add("combo_monthly");
        productIds.add("combo_yearly");
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(productIds).setType(BillingClient.SkuType.SUBS);
        // Results arrive asynchronously. Only the two known SKUs are kept, and a null list leaves
        // the default prices.
        billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List skuDetailsList) {
                if (skuDetailsList != null) {
                    for (Object item : skuDetailsList) {
                        SkuDetails skuDetails = (SkuDetails) item;
                        String skuId = skuDetails.getSku();
                        String price = skuDetails.getPrice();
                        Log.e("sku_type :", "sku " + skuId);
                        Log.e("sku_type :", "price " + price);
                        if ("combo_yearly".equals(skuId)) {
                            yearlySku = skuDetails;
                            yearlyPrice = price;
                        } else if ("combo_monthly".equals(skuId)) {
                            monthlySku = skuDetails;
                            monthlyPrice = price;
                        }
                    }
                }
            }
        });

        try{
        // Existing subscriptions decide the purchased flag. An empty list clears it, either combo
        // SKU sets it and broadcasts remove-ads, and a list with only other SKUs leaves it as it
        // was.
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, new PurchasesResponseListener() {
            @Override
            public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
                NetworkUtils.purchasesJson = new Gson().toJson(list);
                if (list.size() == 0) {
                    LuvAppPreferences.setPurchased(context, false);
                }
                for (Purchase purchase : list) {
                    for (int i = 0; i < purchase.getSkus().size(); i++) {
                        Log.e("sku_type :", purchase.getSkus().get(i) + purchase.getSkus().toString());
                        switch (purchase.getSkus().get(i)) {
                            case "combo_monthly":
                                LuvAppPreferences.setPurchased(context, true);

                                Intent intentAds = new Intent("com.welvanor.luv.BR_REMOVE_ADS");
                                context.sendBroadcast(intentAds);
                                break;
                            case "combo_yearly":
                                LuvAppPreferences.setPurchased(context, true);
                                Intent intentAds1 = new Intent("com.welvanor.luv.BR_REMOVE_ADS");
                                context.sendBroadcast(intentAds1);
                                break;
                        }
                    }

                }
            }
        });}catch (Exception e){

        }

    }

    BillingClient billingClient;

    /**
     * Filled by the SKU details query and null until it answers. The launch methods pass them to
     * the billing flow.
     */
    SkuDetails yearlySku, monthlySku;
    /**
     * Placeholder prices shown in the plans dialog until the store prices arrive.
     */
    String monthlyPrice = "99";
    String yearlyPrice = "999";
    /**
     * Set just before a purchase flow launches and cleared after its success dialog, so purchase
     * updates not started from this screen skip the dialog.
     */
    boolean yearlyPurchasePending = false;
    boolean monthlyPurchasePending = false;

    /**
     * Request code for the notification permission. onRequestPermissionsResult acts only on code
     * 1234.
     */
    final int permissionRequestCode = 112;
    /**
     * Kept so onDestroy can cancel a request still in flight. onFailure ignores that cancellation.
     */
    private Call<Dashboard> dashboardCall;

    final void fetchDashboard() {
        String baseUrl = LuvAppPreferences.getBaseUrl(context);
        // Returns without touching the loading panel when no base URL is stored. In that case
        // onCreate reads one from Firestore first.
        if (TextUtils.isEmpty(baseUrl)) return;
        if (LuvGlobals.hasNetworkConnection(context)) {
            LuvRetrofitInterfaces apiInterface = LuvRetrofitClient.getClient(this).create(LuvRetrofitInterfaces.class);
            dashboardCall = apiInterface.getDashboardTemplate();
            dashboardCall.enqueue(new Callback<Dashboard>() {
                @Override
                public void onResponse(Call<Dashboard> call, Response<Dashboard> response) {
                    // A body marked successful builds the tabs. A null body or a false success
                    // flag goes to the error branch.
                    if (response.body() != null && response.body().isSuccess()) {
                        if (response.body().getData().getDownloadTemplates() != null &&
                                !response.body().getData().getDownloadTemplates().isEmpty()) {
                            for (int i = 0; i < response.body().getData().getDownloadTemplates().size(); i++) {
                                // Each template is rescaled to width 300, keeping its ratio, with
                                // integer math: width 1080 and height 1920 give 300 * 1920 / 1080
                                // = 533. Height and width must parse as integers, and the width
                                // must not be zero.
                                int MAX_WIDTH = 300;
                                int templateHeight = Integer.parseInt(response.body().getData().getDownloadTemplates().get(i).getHeight());
                                int templateWidth = Integer.parseInt(response.body().getData().getDownloadTemplates().get(i).getWidth());
                                int MAX_HEIGHT = MAX_WIDTH * templateHeight / templateWidth;
                                Log.e("check_size", templateHeight + ":" + templateWidth);
                                Log.e("check_size", "height :" + MAX_HEIGHT);
                                response.body().getData().getDownloadTemplates().get(i).setWidth(MAX_WIDTH + "");
                                response.body().getData().getDownloadTemplates().get(i).setHeight(MAX_HEIGHT + "");
                            }
                            // A copy is taken after rescaling, so the pager receives the adjusted
                            // sizes. If the response has no templates, the previous list stays.
                            forKarrayList = new ArrayList<>(response.body().getData().getDownloadTemplates());
                        }

                        ArrayList<String> categoryNames = new ArrayList<>();
                        ArrayList<TabLayout.Tab> tabList = new ArrayList<>();
                        // Each category adds a name for its tab label, a placeholder tab, and a
                        // LuvModelVideoCat entry used by search and the VideoCat action. Entries
                        // are appended without clearing the list first.
                        for (Category category : response.body().getData().getCategories()) {
                            categoryNames.add(category.getName());
                            tabList.add(new TabLayout.Tab());
                            categoryArrayList.add(new LuvModelVideoCat(category.getId(), category.getName(), category.getThumbnail(), category.getSortBy()));
                        }
                        CategoryPagerAdapter pagerAdapter = new CategoryPagerAdapter(
                                getSupportFragmentManager(),
                                response.body().getData().getCategories(),
                                tabList,
                                getLifecycle(), forKarrayList
                        );
                        binding.appBar.pager.setAdapter(pagerAdapter);
                        // State saving is turned off for the pager, so a recreated activity does
                        // not restore its fragments from saved state.
                        binding.appBar.pager.setSaveEnabled(false);
                        binding.appBar.pager.setSaveFromParentEnabled(false);
                        // autoRefresh is true, so tabs are rebuilt when the adapter's data
                        // changes. Each tab uses a custom view holding the category name at its
                        // position.
                        new TabLayoutMediator(binding.appBar.tabs, binding.appBar.pager, true, new TabLayoutMediator.TabConfigurationStrategy() {
                            @Override
                            public void onConfigureTab(TabLayout.Tab tab, int position) {
                                View tabView = LayoutInflater.from(LuvMainActivity.this).inflate(R.layout.activity_tab_layout_item, null);
                                TextView title = tabView.findViewById(R.id.cat_name);
                                title.setText(categoryNames.get(position));
                                tab.setCustomView(tabView);
                            }
                        }).attach();
                        // setLoading(false) also hides layoutRoot here.
                        setLoading(false);
                        isFetching = false;
                        isEmptyState = false;
                        if (retryPending) {
                            retryPending = false;
                        }

                    } else {
                        setLoading(false);
                        isFetching = false;
                        // When isEmptyState is true, the flag is only reset and no error panel is
                        // shown.
                        if (!isEmptyState){showOfflineState(true);}
                        else isEmptyState = false;
                    }
                }

                @Override
                public void onFailure(Call<Dashboard> call, Throwable t) {
                    // A call cancelled in onDestroy also lands here. That case is skipped so no
                    // views are touched after the activity is destroyed.
                    if (!call.isCanceled()) {
                        Log.e("WebAPI>>>", Log.getStackTraceString(t));
                        setLoading(false);
                        isFetching = false;
                        if (!isEmptyState){showOfflineState(true);}
                        else isEmptyState = false;
                    }
                }
            });
        } else {
            // Without a network the connection-problem panel is shown. Its retry handler then
            // chooses between reading Firestore and fetching again directly.
            setLoading(false);
            isEmptyState = false;
            isFetching = false;
            showOfflineState(false);
        }
    }

    /**
     * Returns filesDir/<app_name>/ with a trailing separator, creating the folders when needed, so
     * callers can append a file name directly.
     */
    private String getStorageDirPath(Context context) {
        File storageDir = new File(context.getFilesDir().getAbsolutePath()
                + File.separator + context.getResources().getString(R.string.app_name));

        if (!storageDir.exists()) storageDir.mkdirs();

        return storageDir.getAbsolutePath() + File.separator;
    }

    private void handlePendingClick() {
        // Keys are matched ignoring case. Each branch clears the key before navigating, so a later
        // dismissal with no new tap does nothing, and "resume" only clears it.
        if (strClickButton.equalsIgnoreCase("resume")) {
            strClickButton = "";
        } else if (strClickButton.equalsIgnoreCase("SearchVid")) {
            strClickButton = "";
            Intent intent = new Intent(context, LuvSearchActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("SearchText", strSearch);
            intent.putExtra("SearchList", new Gson().toJson(searchArrayList));
            context.startActivity(intent);
        } else if (strClickButton.equalsIgnoreCase("more_tools")) {
            // Records that more tools was opened, which stops the tooltip on later launches.
            LuvAppPreferences.setMoreToolsOpened(this, true);
            strClickButton = "";
            Intent intent = new Intent(context, MoreToolsActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (strClickButton.equalsIgnoreCase("llForkNav")) {
            strClickButton = "";
            Intent intent = new Intent(context, ForKDashboardActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (strClickButton.equalsIgnoreCase("llMyVideoNav")) {
            strClickButton = "";
            Intent intent = new Intent(context, LuvMyVideoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (clickPosition != -1 &&
                clickPosition < categoryArrayList.size() &&
                strClickButton.equalsIgnoreCase("VideoCat")) {
            strClickButton = "";
            LuvModelVideoCat videoCat = categoryArrayList.get(clickPosition);
            Intent intent = new Intent(context, LuvVideoListByCatActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("CatID", videoCat.getId());
            intent.putExtra("CatName", videoCat.getName());
            intent.putExtra("SortBy", videoCat.getSortBy());
            // The category screen receives the search list and the full category list as JSON
            // strings.
            intent.putExtra("SearchList", new Gson().toJson(searchArrayList));
            Bundle bundle = new Bundle();
            bundle.putString("CategoryObject", new Gson().toJson(categoryArrayList));
            intent.putExtras(bundle);
            context.startActivity(intent);
        } else if (strClickButton.equalsIgnoreCase("llFavouritesNav")) {
            strClickButton = "";
            Intent intent = new Intent(context, LuvFavouriteVideoListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        } else if (strClickButton.equalsIgnoreCase("rvVideoList")) {
            strClickButton = "";
            Log.e("check_call", "rvVideoList inter");
            // Delegates to the category fragment when one is registered.
            if (fragment_category != null) fragment_category.openSavedVideos();
        }
    }

    private void openExternalLink() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Opens the terms_to_use string as a URI. If no app can open it, the exception is
            // caught and a toast is shown.
            intent.setData(Uri.parse(getResources().getString(R.string.terms_to_use)));
            startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(context, "No Application Found to Open", Toast.LENGTH_SHORT).show();
        }
    }

    private boolean hasPermissions(String... permissions) {
        // Returns true when context or the array is null, or the array is empty. It returns false
        // at the first permission that is not granted.
        if (context != null && permissions != null) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(context, permission) !=
                        PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }
        return true;
    }

    private void loadSearchList() {
        try {
            // The cache is used only if a date is stored, no refresh is due and the cached JSON is
            // not empty. Every other case downloads the list again, and any exception is logged.
            if (!LuvAppPreferences.getSearchListDate(context).isEmpty()) {
                if (!LuvGlobals.shouldRefreshSearchList(context) &&
                        LuvAppPreferences.getSearchListJson(context) != null &&
                        !LuvAppPreferences.getSearchListJson(context).isEmpty()) {
                    LuvModelSearchJsonArray data = new Gson().fromJson(LuvAppPreferences.getSearchListJson(context),
                            LuvModelSearchJsonArray.class);
                    // An empty or unparsable cache leaves the current list untouched.
                    if (data != null && data.getSearchList() != null && !data.getSearchList().isEmpty()) {
                        searchArrayList.clear();
                        searchArrayList = data.getSearchList();
                    }
                } else {
                    fetchJsonSearchArray();
                }
            } else {
                fetchJsonSearchArray();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void closeSearch(){
        // Safe to call before any search has been opened, because of the null check.
        if (searchFragment!=null) searchFragment.dismiss();
    }

    public void fetchJsonSearchArray() {
        // Downloads on a new thread, since network I/O on the main thread is not allowed. The
        // shared list is changed only on the UI thread.
        new Thread(() -> {
        try {
            if (LuvGlobals.hasNetworkConnection(context)) {
                StringBuilder result = new StringBuilder();
                String jsonSearchListUrl = LuvAppPreferences.getBaseUrl(context) + "/search-json/search-json-object.json";
                URL url = new URL(jsonSearchListUrl);
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                try {
                    // Only a 200 response is read. Any other code leaves the result empty, Gson
                    // returns null for empty text, and nothing is saved.
                    if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                                urlConnection.getInputStream()), 8192)) {
                            String line;
                            while ((line = reader.readLine()) != null) {
                                result.append(line);
                            }
                        }
                    }
                } finally {
                    // The connection is closed even if reading fails.
                    urlConnection.disconnect();
                }
                LuvModelSearchJsonArray data = new Gson().fromJson(result.toString(), LuvModelSearchJsonArray.class);
                if (data != null) {
                    // Stores today's date with the JSON so loadSearchList uses the cache until a
                    // refresh is due.
                    LuvAppPreferences.setSearchListDate(context, LuvGlobals.getCurrentDate());
                    LuvAppPreferences.setSearchListJson(context, new Gson().toJson(data));
                    // The list is copied on the worker thread and then handed to the UI thread.
                    ArrayList list = new ArrayList(data.getSearchList());
                    runOnUiThread(() -> {
                        searchArrayList.clear();
                        searchArrayList.addAll(list);
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        }).start();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // 1234 is the storage request made by the more-tools and my-videos taps. After a grant,
        // the asset is copied if missing and the stored action continues through the ad path. A
        // denial does nothing and leaves strClickButton set.
        if (requestCode == 1234) {
            if (hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
                String pathToFile = getStorageDirPath(context) + getString(R.string.robot_png);

                File file = new File(pathToFile);

                if (!file.exists()) {
                    try {
                        copyAssetToStorage();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                switch (strClickButton) {
                    case "more_tools":
                        showInterstitialAd();
                        break;
                    case "llMyVideoNav":
                    case "StatusSaver":
                        showInterstitialAd();
                        break;
                }
            }
        }

    }

    public void getNotificationPermission() {
        try {

            // POST_NOTIFICATIONS is a runtime permission only from API 33, so older versions skip
            // the request.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        permissionRequestCode
                );
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void searchDialog() {
        // A new fragment is created each time, and the reference is kept so closeSearch can
        // dismiss it.
        searchFragment = new SearchFragment();
        Bundle bundle = new Bundle();
        bundle.putString("CategoryObject", new Gson().toJson(categoryArrayList));
        searchFragment.setArguments(bundle);
        searchFragment.show(getSupportFragmentManager(), "SearchTemplate");
    }

    public void setLoading(boolean isLoading) {
        // Turning loading off hides both the loading panel and layoutRoot. Callers that need
        // layoutRoot again, such as onErrorRetryClicked, show it themselves.
        if (isLoading) binding.appBar.panelLoading.setVisibility(View.VISIBLE);
        else {
            binding.appBar.panelLoading.setVisibility(View.GONE);
            binding.appBar.layoutRoot.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the preload timer, cancels any dashboard request and removes the update listener
        // before the activity is destroyed.
        if (timer != null) timer.cancel();
        if (dashboardCall != null) dashboardCall.cancel();
        if (appUpdateManager != null && installStateListener != null)
            appUpdateManager.unregisterListener(installStateListener);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showInterstitialAd() {
        // Purchased users, and any tap with no loaded ad, go straight to the stored navigation.
        // Otherwise the ad is shown and navigation waits for it to close. Example: tapping
        // favourites with an ad ready shows the ad, records the time for the next interval, and
        // opens favourites on dismissal.
        if (!LuvAppPreferences.isPurchased(context)) {
            if (interstitialAd != null) {
                interstitialAd.show(this);
                isAdPending = false;
                LuvAppPreferences.setLastAdShownTime(context, System.currentTimeMillis());
            } else {
                handlePendingClick();
            }
        } else {
            handlePendingClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Read by adTimerTask so preloading stops while the screen is not in front.
        isPaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ProcessLauncher.process(this);
        StartupInitializer.initialize(this);
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.white));
        // Must be set before the binding and listeners below, which all use it.
        context = this;
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        // Back closes the drawer if it is open. Otherwise it shows the exit dialog instead of
        // leaving.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawers();
                } else {
                    showExitDialog();
                }
            }
        });
        // Marks that the home screen is active. onExitClicked clears it again.
        LuvMyApplication.isHomeScreen = true;
        // Billing connects at start. onBillingSetupFinished then queries prices and existing
        // purchases.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(this);
        binding.fragmentFrame.setOnClickListener(null);
        binding.appBar.iconBack.setOnClickListener(this::onMenuClicked);
        binding.appBar.imageBanner.setOnClickListener(this::onPremiumClicked);
        binding.contentFrame.setOnClickListener(this::onUpgradeNavClicked);
        binding.logoutItem.setOnClickListener(null);
        binding.notificationSwitch.setChecked(LuvAppPreferences.isNotificationEnabled(context));
        binding.notificationSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                LuvAppPreferences.setNotificationEnabled(context, isChecked);
            }
        });
        binding.appBar.gifPlaceholder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuvGlobals.playSound(context, R.raw.buttonclkeffect);
                strClickButton = "more_tools";
                // More tools needs the storage permissions. After a grant,
                // onRequestPermissionsResult continues with the ad and then the navigation.
                if (!hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
                    ActivityCompat.requestPermissions(context, LuvGlobals.getRequiredStoragePermissions(), 1234);
                } else {
                    showInterstitialAd();
                }
            }
        });
        binding.homeItem.setOnClickListener(this::onMyVideoClicked);
        binding.savedItem.setOnClickListener(this::onForkClicked);
        binding.shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LuvGlobals.playSound(context, R.raw.buttonclkeffect);
                binding.drawerLayout.closeDrawers();
                // This item opens the favourites screen through the ad path.
                strClickButton = "llFavouritesNav";
                showInterstitialAd();
            }
        });
        // Drawer items are mapped in code: rateItem opens the terms link, aboutItem shares the
        // app, and menuTitle calls LuvGlobals.rateApp.
        binding.rateItem.setOnClickListener(this::onLinkClicked);
        binding.aboutItem.setOnClickListener(this::onShareAppClicked);
        binding.menuTitle.setOnClickListener(this::onMoreAppsClicked);

        // With no stored base URL and a network, it is read from the Firestore config/details
        // document and the dashboard loads afterwards. Without a network the connection-problem
        // panel appears. A failed read here only logs and leaves the panels as they are.
        if (TextUtils.isEmpty(LuvAppPreferences.getBaseUrl(this))) {
            if (LuvGlobals.hasNetworkConnection(context)) {
                FirebaseApp.initializeApp(this);
                FirebaseFirestore.getInstance().collection("config").document("details")
                        .get().addOnCompleteListener(new OnCompleteListener() {
                            @Override
                            public void onComplete(@NonNull Task task) {
                                if (task.isSuccessful()) {
                                    DocumentSnapshot document = (DocumentSnapshot) task.getResult();
                                    if (document != null && document.exists()) {
                                        if (!TextUtils.isEmpty(document.getString("base_url_luv")))
                                            LuvAppPreferences.setBaseUrl(context, document.getString("base_url_luv"));
                                        fetchDashboard();
                                    } else {
                                        Log.e("checkfirebase", "No such document");
                                    }
                                } else {
                                    Log.e("checkfirebase", "get failed with " + task.getException().getMessage());
                                }
                            }
                        });
            } else {
                setLoading(false);
                isFetching = false;
                binding.appBar.panelEmpty.setVisibility(View.GONE);
                showOfflineState(false);
            }
        } else {
            fetchDashboard();
        }
        // Remote Config is set up before initStartupTasks, which fetches with it. The defaults
        // come from remote_config_defaults.
        remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder().build();
        remoteConfig.setConfigSettingsAsync(configSettings);
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        initStartupTasks();

        if (!LuvAppPreferences.isMoreToolsOpened(context)) showToolsTooltip();


        // If storage permissions are already granted, the asset file is copied when missing.
        // Otherwise the copy waits for the grant in onRequestPermissionsResult.
        if (hasPermissions(LuvGlobals.getRequiredStoragePermissions())) {
            String pathToFile = getStorageDirPath(context) + getString(R.string.robot_png);

            File file = new File(pathToFile);

            if (!file.exists()) {
                try {
                    copyAssetToStorage();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        loadSearchList();
        binding.appBar.textSubtitle.setOnClickListener(this::onSearchClicked);
        try {
            // A failure to start the notification-clearing service is logged and ignored.
            startService(new Intent(this, LuvNotificationClearService.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        setupUpdateManager();
        // On API 33 and up, notification permission is requested only when no rationale is due,
        // which covers both a first request and a permanent denial.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS))
            getNotificationPermission();

    }

}
