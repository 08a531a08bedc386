/*
 * Shows a vertical list of quotes for one category, chosen by the "key_value" string extra of the
 * launching intent, with a banner ad and an interstitial ad offered when leaving. onCreate sets
 * that string as the toolbar title, builds and loads the banner, starts loading the interstitial,
 * then picks the matching string-array resource, wraps each string in a QuoteItem and hands the
 * list and the background drawables to QuotesAdapter. The interstitial lives in a static field
 * that loadInterstitialAd fills and showInterstitialAd reads, so loading must happen first; back
 * and the up arrow both try to show it. The banner is released in onPause when the screen is
 * finishing and in onDestroy.
 */
package com.bralarex.bestquotesever;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.BannerAdListener;
import app.common.QuoteItem;
import app.quotes.QuotesAdapter;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ConfidenceQuotes extends AppCompatActivity {
    public Toolbar toolbar;
    /**
     * Raw quote strings of the selected category, in resource order; quoteList holds one QuoteItem
     * per entry in the same order.
     */
    public String[] quotes;

    /**
     * Static, so one interstitial is shared by every instance of this screen; each
     * loadInterstitialAd call replaces it with a new ad object.
     */
    public static InterstitialAd interstitialAd;

    public RecyclerView recyclerView;
    public QuotesAdapter adapter;
    public List<Object> quoteList;
    public AdView adView;


    /**
     * Sixteen background drawables handed to the adapter together with the quotes; which row gets
     * which one is decided inside QuotesAdapter.
     */
    public int[] backgrounds = new int[]{
            R.drawable.new_background1, R.drawable.new_background2,
            R.drawable.new_background3, R.drawable.new_background4,
            R.drawable.new_background5, R.drawable.new_background6, R.drawable.new_background7,
            R.drawable.new_background8, R.drawable.new_background9,
            R.drawable.new_background10, R.drawable.new_background11,
            R.drawable.new_background12, R.drawable.new_background13, R.drawable.new_background14,
            R.drawable.new_background15, R.drawable.new_background16};




    @Override
    public void onBackPressed() {
        // Tries the interstitial first; when none is loaded it only logs, so back never waits on
        // an ad.
        showInterstitialAd();
        // Hands the press to the dispatcher, which runs any enabled registered callbacks or
        // otherwise falls back to the default back handling that finishes this screen.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quote);


        //___________________________________Tool Bar Configuration ______________________________
        this.toolbar = (Toolbar) findViewById(R.id.toolBarID);
        // The same string is the toolbar title and the key of the category switch below, so it has
        // to match a case label exactly, including letter case and the space in "Time Management".
        String KEY_VALUE = getIntent().getStringExtra("key_value");

        this.toolbar.setTitle(KEY_VALUE);
        this.toolbar.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(this.toolbar);
        ActionBar ab = getSupportActionBar();
        // Fails fast if setSupportActionBar did not yield an action bar, before enabling the up
        // arrow whose clicks arrive in onOptionsItemSelected as android.R.id.home.
        Objects.requireNonNull(ab);
        ab.setDisplayHomeAsUpEnabled(true);


        //_________________________________Recycler View Configuration __________________________
        this.recyclerView = findViewById(R.id.quotes_recyclerView);

        // __________________________________Adv Configuration ________________________________________
        this.adView =
                new AdView(this, getResources().getString(R.string.FACEBOOK_BANNER_ADS_ID)
                        , AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container_QUOTE);
        adContainer.addView(adView);
        adView.loadAd();
        // The second load carries a config holding BannerAdListener, built with this activity, so
        // banner load events reach that listener.
        BannerAdListener bannerAdListener = new BannerAdListener(this);
        AdView.AdViewLoadConfig loadAdConfig = adView.buildLoadAdConfig()
                .withAdListener(bannerAdListener)
                .build();
        adView.loadAd(loadAdConfig);

        // Started during onCreate so the static interstitial exists before any back or up press
        // calls showInterstitialAd; the ad itself arrives asynchronously.
        loadInterstitialAd();




        //_________________________________Quotes Switching__________________________________
        String button = KEY_VALUE;

        // Each case reads one string-array resource and wraps every entry in a QuoteItem, keeping
        // order; for example "Love" with a three-string array gives a quoteList of three items in
        // that order. Some labels and resource names differ: "Goals" reads R.array.goal,
        // "Leadership" R.array.leaderShip, "Lifestyle" R.array.lifeStyle and "Time Management"
        // R.array.timeManagement.
        switch (button) {
            case "Love":
                this.quotes = getResources().getStringArray(R.array.love);
                this.quoteList = new ArrayList<>();
                for (String quote : this.quotes) {
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);
                }
                break;
            case "Friendship":
                this.quotes = getResources().getStringArray(R.array.friendship);
                this.quoteList = new ArrayList<>();
                // The indexed loops here and the for-each loops in other cases build the same
                // list.
                for (int i = 0; i < this.quotes.length; i++) {

                    String quote = this.quotes[i];
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);


                }
                break;
            case "Wisdom":
                this.quotes = getResources().getStringArray(R.array.wisdom);
                this.quoteList = new ArrayList<>();

                for (String quote : this.quotes) {
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);
                }
                break;
            case "Success":
                this.quotes = getResources().getStringArray(R.array.success);
                this.quoteList = new ArrayList<>();

                for (String quote : this.quotes) {
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);
                }
                break;
            case "Thoughtful":
                this.quotes = getResources().getStringArray(R.array.thoughtful);
                this.quoteList = new ArrayList<>();

                for (String quote : this.quotes) {
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);
                }
                break;
            case "Funny":
                this.quotes = getResources().getStringArray(R.array.funny);
                this.quoteList = new ArrayList<>();
                for (int i = 0; i < this.quotes.length; i++) {
                    String quote = this.quotes[i];
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);


                }
                break;
            case "Time Management":
                this.quotes = getResources().getStringArray(R.array.timeManagement);
                this.quoteList = new ArrayList<>();
                for (String quote : this.quotes) {
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);
                }
                break;
            case "Leadership":
                this.quotes = getResources().getStringArray(R.array.leaderShip);
                this.quoteList = new ArrayList<>();
                for (String quote : this.quotes) {
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);
                }
                break;
            case "Sales":
                this.quotes = getResources().getStringArray(R.array.sales);
                this.quoteList = new ArrayList<>();
                for (String quote : this.quotes) {
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);
                }
                break;
            case "Confidence":
                this.quotes = getResources().getStringArray(R.array.confidence);
                this.quoteList = new ArrayList<>();
                for (int i = 0; i < this.quotes.length; i++) {
                    String quote = this.quotes[i];
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);


                }
                break;
            case "Decision":
                this.quotes = getResources().getStringArray(R.array.decision);
                this.quoteList = new ArrayList<>();
                for (int i = 0; i < this.quotes.length; i++) {
                    String quote = this.quotes[i];
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);

                }
                break;
            case "Goals":
                this.quotes = getResources().getStringArray(R.array.goal);
                this.quoteList = new ArrayList<>();
                for (int i = 0; i < this.quotes.length; i++) {
                    String quote = this.quotes[i];
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);

                }
                break;
            case "Lifestyle":
                this.quotes = getResources().getStringArray(R.array.lifeStyle);
                this.quoteList = new ArrayList<>();
                for (String quote : this.quotes) {
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);
                }
                break;
            case "Blame":
                this.quotes = getResources().getStringArray(R.array.blame);
                this.quoteList = new ArrayList<>();
                for (int i = 0; i < this.quotes.length; i++) {
                    String quote = this.quotes[i];
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);

                }
                break;
            default:
                // An unknown category yields an empty array, so the loop adds nothing and the
                // adapter gets an empty but non-null list and shows no rows.
                this.quotes = new String[0];
                this.quoteList = new ArrayList<>();
                for (String quote : this.quotes) {
                    QuoteItem quoteItem = new QuoteItem(quote);
                    this.quoteList.add(quoteItem);
                }
                break;
        }
        //___________________________Setting Adapter ____________________________________
        this.adapter = new QuotesAdapter(this, this.quoteList, backgrounds);
        this.recyclerView.setAdapter(this.adapter);
        // Vertical, and false keeps the layout unreversed, so the first
        // quote is at the top.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Makes the adapter rebind every row from the filled list.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {

        // adView is still null if onCreate stopped before creating the banner.
        if (this.adView != null) {
            this.adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The up arrow enabled in onCreate is treated like back: it tries the interstitial, then
        // runs onBackPressed, and returns true so the event counts as handled.
        if (id == android.R.id.home) {
            showInterstitialAd();
            onBackPressed();
            return true;
        }
        // Any other item goes to the default menu handling.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Only a finishing screen releases its banner here; one that is only paused keeps it.
        if (this.adView != null && isFinishing()) {
            this.adView.destroy();
        }
        super.onPause();
    }

    @Override
    public void onStart() {

        super.onStart();
    }

    public void loadInterstitialAd() {
        // A new ad object is created on every call with the interstitial placement id from
        // resources, replacing whatever the static field held.
        interstitialAd =
                new InterstitialAd(this, getResources().getString(R.string.FACEBOOK_INTERSTITIAL_ADS_ID));

        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
                loadInterstitialAd();
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Loading is asynchronous: isAdLoaded stays false until the ad arrives, so presses before
        // then only log.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


    public void showInterstitialAd() {
        // Reads the static field, so loadInterstitialAd must have run first; onCreate does that.
        if (interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }


}
