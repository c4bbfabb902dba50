/*
 * The constructor builds one BillingClient and connects it. When setup succeeds, the helper asks
 * for both subscription details and replaces the default price strings with the store's. The
 * purchase methods store a listener and then launch the flow. The client's purchase callback
 * acknowledges each purchase, matches each purchased SKU to a waiting listener and notifies that
 * listener once. A disconnect builds a new client and connects it again.
 */
package helpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Play Billing for the premium plans outside the home screen: the subscriptions combo_monthly and
 * combo_yearly, loaded and bought the way LuvMainActivity does. A completed purchase is
 * acknowledged, stored with LuvAppPreferences.setPurchased, broadcast as BR_REMOVE_ADS and reported
 * to the listener the purchase was started with. Without a store the prices keep their defaults and
 * a purchase does not start.
 */
public class BillingHelper implements BillingClientStateListener, PurchasesUpdatedListener {

    public interface PurchaseListener {
        void onPurchased();
    }

    /**
     * These defaults show until the asynchronous details query replaces them with the store's
     * formatted prices.
     */
    public String monthlyPrice = "99";
    public String yearlyPrice = "999";

    private final Context context;
    private BillingClient billingClient;
    /**
     * These stay null until the details query has returned them.
     */
    private SkuDetails monthlySku, yearlySku;
    /**
     * Each listener is set when its flow starts. It is cleared after it has been notified once, or
     * when launching throws.
     */
    private PurchaseListener monthlyListener, yearlyListener;

    public BillingHelper(Context context) {
        this.context = context;
        billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(this);
    }

    public void purchaseMonthly(PurchaseListener listener) {
        try {
            monthlyListener = listener;
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(monthlySku).build();
            // The cast needs an Activity context. A ClassCastException, or any other exception
            // from building or launching, lands in the catch, which drops the listener.
            billingClient.launchBillingFlow((Activity) context, params);
        } catch (Exception e) {
            monthlyListener = null;
            e.printStackTrace();
        }
    }

    public void purchaseYearly(PurchaseListener listener) {
        try {
            yearlyListener = listener;
            BillingFlowParams params = BillingFlowParams.newBuilder().setSkuDetails(yearlySku).build();
            billingClient.launchBillingFlow((Activity) context, params);
        } catch (Exception e) {
            yearlyListener = null;
            e.printStackTrace();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Any result other than OK stops here, leaving the default prices and null details.
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;
        List<String> skus = new ArrayList<>();
        skus.add("combo_monthly");
        skus.add("combo_yearly");
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(BillingClient.SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, (result, skuDetailsList) -> {
            // A null list changes nothing, and SKUs other than the two names are ignored.
            if (skuDetailsList == null) return;
            for (SkuDetails skuDetails : skuDetailsList) {
                if ("combo_monthly".equals(skuDetails.getSku())) {
                    monthlySku = skuDetails;
                    monthlyPrice = skuDetails.getPrice();
                } else if ("combo_yearly".equals(skuDetails.getSku())) {
                    yearlySku = skuDetails;
                    yearlyPrice = skuDetails.getPrice();
                }
            }
        });
    }

    @Override
    public void onBillingServiceDisconnected() {
        try {
            // The old client is replaced, not reused. Once the new connection is set up,
            // onBillingSetupFinished runs again and fetches the details again.
            billingClient = BillingClient.newBuilder(context).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Pending and other non-purchased states are skipped, so nothing is granted until
                // the state is PURCHASED.
                if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED) continue;
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build();
                    // The acknowledgement result is ignored, and the grant below does not wait for
                    // it.
                    billingClient.acknowledgePurchase(params, result -> { });
                }
                for (String sku : purchase.getSkus()) {
                    // A purchased SKU with no waiting listener is acknowledged above but is not
                    // stored or broadcast here.
                    if (sku.equals("combo_monthly") && monthlyListener != null) {
                        onPlanPurchased(monthlyListener);
                        monthlyListener = null;
                    } else if (sku.equals("combo_yearly") && yearlyListener != null) {
                        onPlanPurchased(yearlyListener);
                        yearlyListener = null;
                    }
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            Toast.makeText(context, "Purchase canceled!", Toast.LENGTH_SHORT).show();
        } else {
            // This branch also covers an OK result that arrives with a null purchase list.
            Toast.makeText(context, "Purchase failed!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The flag is stored first and the broadcast goes out before the listener runs, so receivers
     * and the listener both see the purchased state.
     */
    private void onPlanPurchased(PurchaseListener listener) {
        LuvAppPreferences.setPurchased(context, true);
        context.sendBroadcast(new Intent("com.welvanor.luv.BR_REMOVE_ADS"));
        listener.onPurchased();
    }
}
