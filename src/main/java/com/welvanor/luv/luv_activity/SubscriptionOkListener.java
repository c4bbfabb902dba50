/*
 * Purchase callback for the monthly plan button: on success it hides the activity's layoutPremium
 * and shows the purchase success dialog, which then unlocks the template.
 */
package com.welvanor.luv.luv_activity;

import android.view.View;

import helpers.BillingHelper;

class SubscriptionOkListener implements BillingHelper.PurchaseListener {
    final LuvPlayVideoActivityss activity;

    SubscriptionOkListener(LuvPlayVideoActivityss activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased() {
        activity.binding.layoutPremium.setVisibility(View.GONE);
        activity.showPurchaseSuccessDialog();
    }
}
