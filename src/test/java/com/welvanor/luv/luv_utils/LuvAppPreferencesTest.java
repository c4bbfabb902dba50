/*
 * Checks, under Robolectric with a plain Application, that LuvAppPreferences' five purchase
 * queries all follow one stored flag, and that LuvGlobals decides a daily search-list refresh from
 * a stored date string. Each test writes preferences through the application context held in the
 * field and reads them back through the queries.
 */
package com.welvanor.luv.luv_utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.welvanor.luv.luv_globals.LuvGlobals;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuvAppPreferencesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Gathers the five purchase queries into one array so that each assertion loop checks all of
     * them; a query reading a different flag would fail one of the three loops.
     */
    private boolean[] purchaseChecks() {
        return new boolean[]{LuvAppPreferences.isFeatureEnabled(context), LuvAppPreferences.isPurchased(context),
                LuvAppPreferences.isPremium(context), LuvAppPreferences.isAdFree(context), LuvAppPreferences.isAdsRemoved(context)};
    }

    @Test
    public void everyPurchaseCheckReadsTheFlagThatSetRemoveAdsStores() {
        for (boolean check : purchaseChecks()) assertFalse(check);

        LuvAppPreferences.setRemoveAds(context, true);
        for (boolean check : purchaseChecks()) assertTrue(check);

        // setPurchased(false) turning every query off again shows that setRemoveAds and
        // setPurchased write the same flag.
        LuvAppPreferences.setPurchased(context, false);
        for (boolean check : purchaseChecks()) assertFalse(check);
    }

    @Test
    public void searchListIsRefreshedOnceADay() {
        // Fresh preferences hold no date yet, so a refresh is due.
        assertTrue(LuvGlobals.shouldRefreshSearchList(context));

        // Today's date, in the format LuvGlobals produces, matches itself, so no refresh is due.
        LuvAppPreferences.setSearchListDate(context, LuvGlobals.getCurrentDate());
        assertFalse(LuvGlobals.shouldRefreshSearchList(context));

        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // The day before, written in the dd-MM-yyyy pattern; a stored date that differs from today
        // makes a refresh due again.
        LuvAppPreferences.setSearchListDate(context, new SimpleDateFormat("dd-MM-yyyy", Locale.US).format(yesterday.getTime()));
        assertTrue(LuvGlobals.shouldRefreshSearchList(context));
    }
}
