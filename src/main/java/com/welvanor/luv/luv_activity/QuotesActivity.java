/*
 * Shows the quote categories that MoreToolsActivity passes in as swipeable tabs, one page per
 * category. onCreate reads the list and base URL from the intent, binds the views, and hands both
 * to QuotePagerAdapter. It then replaces each tab's header with an inflated view that shows the
 * category name.
 */
package com.welvanor.luv.luv_activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import app.adapter2.QuotePagerAdapter;
import app.res.IdRes;
import app.res.LayoutIds;
import app.res.StyleRes;

import com.google.android.material.tabs.TabLayout;
import com.welvanor.luv.luv_model.dashboardmodel.Quote;
import com.welvanor.luv.luv_utils.LuvAppPreferences;

import java.util.ArrayList;

public class QuotesActivity extends AppCompatActivity {
    public TabLayout tabLayout;
    public LinearLayout adZone;
    public ViewPager viewPager;
    /**
     * Raw list whose elements are cast to Quote when the tab headers are built.
     */
    ArrayList quotes;
    String mainUrl;
    public LinearLayout footerContainer;
    public Button actionButton;
    public RelativeLayout loadingLayout;
    public Toolbar toolbar;

    private void prepareAds() {

    }

    private void loadAdsIfEnabled() {
        if (LuvAppPreferences.isAdsEnabled(this) &&
                !LuvAppPreferences.isPurchased(this)) {
            prepareAds();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityQuotes);
        Intent intent = getIntent();
        Bundle args = intent.getBundleExtra("BUNDLE");
        // The caller must supply the "BUNDLE" extra with a "quotelist" entry; getBundleExtra
        // returns null without it, and the next call would then fail.
        quotes = (ArrayList) args.getSerializable("quotelist");
        mainUrl = intent.getStringExtra("mainurl");
        footerContainer = findViewById(IdRes.footerContainer);
        TextView title = findViewById(IdRes.title);
        actionButton = findViewById(IdRes.actionButton);
        TextView subtitle = findViewById(IdRes.subtitle);
        loadingLayout = findViewById(IdRes.loadingLayout);
        toolbar = findViewById(IdRes.toolbar);
        viewPager = (ViewPager) findViewById(IdRes.viewPager);
        tabLayout = (TabLayout) findViewById(IdRes.tabLayout);
        adZone = (LinearLayout) findViewById(IdRes.adZone);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        title = findViewById(IdRes.title);
        title.setText(getResources().getString(StyleRes.quotesTitle));

        QuotePagerAdapter quotePagerAdapter = new QuotePagerAdapter(getSupportFragmentManager(), quotes, mainUrl);
        // Setting the limit to the category count keeps every page alive once created. With 5
        // categories, up to 5 pages are kept on each side of the current one.
        viewPager.setOffscreenPageLimit(quotes.size());
        viewPager.setAdapter(quotePagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Index i of the tabs is paired with index i of quotes, so this relies on the adapter
        // producing one tab per list element, in order.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View tab = LayoutInflater.from(this).inflate(LayoutIds.quoteTab, null);
            TextView tabTitle = (TextView) tab.findViewById(IdRes.tabTitle);
            tabTitle.setText(((Quote) quotes.get(i)).getCatName());
            tabLayout.getTabAt(i).setCustomView(tab);
        }
        tabLayout.setVisibility(View.VISIBLE);
        // The loading view is hidden only after the tabs and their custom views are in place.
        loadingLayout.setVisibility(View.GONE);

        loadAdsIfEnabled();

    }

}
