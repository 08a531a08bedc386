/*
 * Builds the home screen: a toolbar with a navigation drawer, a two-column grid of quote
 * categories, a Facebook banner and a preloaded interstitial. Each creation also counts a launch
 * in the "android_rate_pref_file" preferences, may show a rate dialog, and then starts a flexible
 * in-app update check whose result comes back through onActivityResult with request code 101. The
 * interstitial lives in a static field. loadFacebookInterstitialAd fills it and refills it after
 * each display, while showInterstiialAd reads it on Back and in onDestroy, so the load must run in
 * onCreate before either of those.
 */
package com.bralarex.bestquotesever;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import eu.dkaratzas.android.inapp.update.UpdateSuccessListener;

import app.rate.NeverShowRateListener;
import app.rate.PlayStoreRateListener;
import app.rate.RateDialogManager;
import app.rate.RateSettings;
import app.rate.RemindLaterListener;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.navigation.NavigationView;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

import androidx.appcompat.app.AppCompatActivity;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import app.common.NavigationListener;

import java.util.ArrayList;
import java.util.Date;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;

import app.common.BannerAdListener;
import app.common.DialogClickListener;
import app.common.ExitClickListener;

import app.quotes.CategoryAdapter;

public class MainActivity extends AppCompatActivity implements InAppUpdateManager.InAppUpdateHandler {

    /**
     * Static, so every MainActivity instance shares it; each loadFacebookInterstitialAd call
     * replaces it with a new ad.
     */
    public static InterstitialAd facebook_interAd;
    public ActionBarDrawerToggle drawerToggle;
    public DrawerLayout drawerLayout;
    public MaterialToolbar materialToolbar;
    public NavigationView navigationView;
    public RecyclerView recyclerView;
    public String[] stringNames;
    /**
     * Fourteen icons, passed to CategoryAdapter in onCreate together with the category names and
     * the two color arrays read from resources.
     */
    public int[] drawableIcons = {R.drawable.confidence, R.drawable.goal,
            R.drawable.leadership,R.drawable.lifestyle,R.drawable.love,
            R.drawable.time,R.drawable.sales,R.drawable.success
            ,R.drawable.funny,R.drawable.friendship,
            R.drawable.wisdom,R.drawable.thoughtful,R.drawable.blame,R.drawable.decision};
    public int[] colorDrawable;
    public CategoryAdapter categoryAdapter;
    public InAppUpdateManager inAppUpdateManager;
    /**
     * Text given to the update manager for its downloaded-update snackbar in onCreate.
     */
    public String downloadedNotification = "An Update has been downloaded";
    public AdView adView;


    @Override
    public void onBackPressed() {
        // Shows the interstitial first if one is loaded; if not, only a log line results and the
        // exit dialog still opens. super.onBackPressed is not called, so Back alone never closes
        // the screen, and leaving goes through the dialog's buttons.
        showInterstiialAd();
        androidx.appcompat.app.AlertDialog.Builder  alertDialogBuilder   = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this);
        alertDialogBuilder.setMessage(getResources().getString(R.string.exit_dialogue_message));
        alertDialogBuilder.setTitle(getResources().getString(R.string.exit_dialogue_title));
        alertDialogBuilder.setCancelable(true);
        // The same listener class handles the positive and neutral buttons, told apart by the
        // second argument: 0 here and 1 for "MORE APPS!".
        DialogClickListener actionListener = new DialogClickListener(this,0);
        alertDialogBuilder.setPositiveButton("RATE US!", actionListener);

        ExitClickListener cancleListener = new ExitClickListener(this,0);
        alertDialogBuilder.setNegativeButton("EXIT", cancleListener);

        DialogClickListener neutralListener = new DialogClickListener(this,1);
        alertDialogBuilder.setNeutralButton("MORE APPS!", neutralListener);

        androidx.appcompat.app.AlertDialog alertDialog =alertDialogBuilder.create();
        alertDialog.show();
        // getButton returns the buttons only after show() has built the dialog, so the tint must
        // come after show(); the neutral button keeps its default color.
        Button btnNegative = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        btnNegative.setTextColor(getResources().getColor(R.color.purple_700));
        Button btnPosotive= alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        btnPosotive.setTextColor(getResources().getColor(R.color.purple_700));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        materialToolbar = (MaterialToolbar)findViewById(R.id.toolBarID);
        materialToolbar.setTitleTextColor(getResources().getColor(R.color.black));
        setSupportActionBar(materialToolbar);
        getSupportActionBar().setTitle("Quote Categories");
        navigationView = (NavigationView)findViewById(R.id.navigationViewID);
        drawerLayout = (DrawerLayout)findViewById(R.id.drawer_layoutID);
        recyclerView = (RecyclerView)findViewById(R.id.quotes_category_recyclerView);

        // Links the drawer to the toolbar's navigation icon; the two strings are the accessibility
        // descriptions for the open and close states.
        drawerToggle = new ActionBarDrawerToggle(this,drawerLayout,materialToolbar,R.string.open,R.string.close);
        // Tint the drawer arrow
        DrawerArrowDrawable arrowDrawable = drawerToggle.getDrawerArrowDrawable();
        int arrowColor = getResources().getColor(R.color.black);
        if (arrowColor != arrowDrawable.getColor()) {
            arrowDrawable.setColor(arrowColor);
            arrowDrawable.invalidateSelf();
        }
        // Register the toggle as a drawer listener
        if (drawerToggle != null) {
            drawerLayout.addDrawerListener(drawerToggle);
        }
        // Sync the toggle indicator with the current drawer state
        drawerToggle.syncState();
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));
        adView = new AdView(this, getResources().getString(R.string.FACEBOOK_BANNER_ADS_ID), AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);
        adView.loadAd();

        // Request an ad
        adView.loadAd(
                adView.buildLoadAdConfig()
                .withAdListener(new BannerAdListener(this))
                .build());
        // Loads the static interstitial here so that Back and onDestroy have an ad to check.
        loadFacebookInterstitialAd();

        // Configure the rate dialog and count this launch
        if (RateDialogManager.instance == null) {
            // Creates the shared RateDialogManager only on first use; later screens reuse that
            // object and the context it was built with.
            synchronized (RateDialogManager.class) {
                if (RateDialogManager.instance == null) {
                    RateDialogManager.instance = new RateDialogManager(this);
                }
            }
        }
        RateDialogManager rateManager = RateDialogManager.instance;
        // ratingThreshold is compared with the launch count, so with 3 the dialog can appear from
        // the third counted launch onward. installDays and dayInterval go to isDaysElapsed with the
        // install date and remind interval. alwaysShow = false keeps all those conditions in
        // force. settings.enabled = true adds the remind-later button below.
        rateManager.installDays = 1;
        rateManager.ratingThreshold = 3;
        rateManager.dayInterval = 2;
        rateManager.settings.enabled = true;
        rateManager.alwaysShow = false;
        // The install date is written only while none is stored (read as 0), so it keeps the first
        // launch's time. For example, a date stored on day 1 is not moved by the launch on day 5.
        if (rateManager.context.getSharedPreferences("android_rate_pref_file", 0).getLong("android_rate_install_date", 0L) == 0L) {
            SharedPreferences.Editor installEditor = rateManager.context.getSharedPreferences("android_rate_pref_file", 0).edit();
            installEditor.putLong("android_rate_install_date", new Date().getTime());
            installEditor.apply();
        }
        Context rateContext = rateManager.context;
        // The count is incremented before the check below reads it, so the current launch counts.
        // For example, the first launch stores 1 and the third reaches ratingThreshold = 3.
        int launchTimes = rateContext.getSharedPreferences("android_rate_pref_file", 0).getInt("android_rate_launch_times", 0) + 1;
        SharedPreferences.Editor launchEditor = rateContext.getSharedPreferences("android_rate_pref_file", 0).edit();
        launchEditor.putInt("android_rate_launch_times", launchTimes);
        launchEditor.apply();

        // Show the rate dialog once the conditions are met
        RateDialogManager conditionManager = RateDialogManager.instance;
        SharedPreferences ratePreferences = conditionManager.context.getSharedPreferences("android_rate_pref_file", 0);
        // The agree flag defaults to true until a listener changes it. When alwaysShow is false,
        // all four conditions must hold.
        if (conditionManager.alwaysShow || (ratePreferences.getBoolean("android_rate_is_agree_show_dialog", true)
                && ratePreferences.getInt("android_rate_launch_times", 0) >= conditionManager.ratingThreshold
                && RateDialogManager.isDaysElapsed(ratePreferences.getLong("android_rate_install_date", 0L), conditionManager.installDays)
                && RateDialogManager.isDaysElapsed(ratePreferences.getLong("android_rate_remind_interval", 0L), conditionManager.dayInterval))) {
            // A dialog needs a live window, so none is shown while the activity is already
            // closing.
            if (!isFinishing()) {
                RateSettings rateSettings = RateDialogManager.instance.settings;
                // Theme 0 means the default dialog theme; only API 21 and 22 get the custom
                // Lollipop style.
                AlertDialog.Builder rateBuilder = new AlertDialog.Builder(this,
                        (Build.VERSION.SDK_INT == 21 || Build.VERSION.SDK_INT == 22)
                                ? R.style.CustomLollipopDialogStyle : 0);
                rateBuilder.setMessage(getString(R.string.rate_dialog_message));
                rateBuilder.setTitle(getString(R.string.rate_dialog_title));
                // Not cancelable, so the dialog closes only through one of its buttons, and each
                // button has its own listener.
                rateBuilder.setCancelable(false);
                rateBuilder.setPositiveButton(getString(R.string.rate_dialog_ok), new PlayStoreRateListener(rateSettings, this, null));
                if (rateSettings.enabled) {
                    rateBuilder.setNeutralButton(getString(R.string.rate_dialog_cancel), new RemindLaterListener(this, null));
                }
                rateBuilder.setNegativeButton(getString(R.string.rate_dialog_no), new NeverShowRateListener(this, null));
                rateBuilder.create().show();
            }
        }


        // Category names and their two color arrays come from resources and go to the adapter
        // together with drawableIcons.
        stringNames = getResources().getStringArray(R.array.categories);
        colorDrawable = getResources().getIntArray(R.array.colors);
        int[] textColorDrawable = getResources().getIntArray(R.array.textColor);
        categoryAdapter = new CategoryAdapter(this,stringNames,drawableIcons,colorDrawable,textColorDrawable);
        recyclerView.setAdapter(categoryAdapter);
        // Two columns, so fourteen categories fill seven rows.
        RecyclerView.LayoutManager manager = new GridLayoutManager(getApplicationContext(),2);
        recyclerView.setLayoutManager(manager);
        categoryAdapter.notifyDataSetChanged();

        // Set up flexible in-app updates and check for one
        if (InAppUpdateManager.instance == null || InAppUpdateManager.instance.activity != this) {
            // Each new screen gets its own manager with 101 as the request code, and
            // onActivityResult matches on that value.
            InAppUpdateManager.instance = new InAppUpdateManager(this, 101);
        }
        InAppUpdateManager updateManager = InAppUpdateManager.instance;
        // FLEXIBLE lets the user keep using the app while the update downloads in the background.
        updateManager.resumeUpdates = true;
        updateManager.mode = InAppUpdateManager.FLEXIBLE;
        updateManager.snackBarText = downloadedNotification;
        updateManager.setupSnackbar();
        // Each value of snackBarText is followed by its own setupSnackbar() call, and this order
        // leaves "RESTART" in snackBarText afterwards.
        updateManager.snackBarText = "RESTART";
        updateManager.setupSnackbar();
        // The activity itself receives the manager's callbacks.
        updateManager.handler = this;
        inAppUpdateManager = updateManager;

        // Asks Google Play for update availability; the success listener runs on the main thread
        // with this manager and the flag true.
        Task updateInfoTask = updateManager.appUpdateManager.getAppUpdateInfo();
        updateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(updateManager, true));


        }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Must equal the request code given to InAppUpdateManager above. The toast appears only
        // when the user accepted the update; other results are logged.
        if(requestCode == 101 ){
            if (resultCode == RESULT_OK) {
                Toast.makeText(this,"Start Downloading...",Toast.LENGTH_SHORT).show();
            } else {
                // The result code is appended with no separator, so a cancel (RESULT_CANCELED, 0)
                // logs "Update flow failed0".
                Log.d("update_error","Update flow failed" + resultCode);
            }
        }

    }

    /**
     * Each call builds a new ad, stores it in the static field and starts an asynchronous load.
     * Until that load finishes, isAdLoaded is false and showInterstiialAd only logs.
     */
    public final void loadFacebookInterstitialAd() {
        facebook_interAd = new InterstitialAd(this,getResources().getString(R.string.FACEBOOK_INTERSTITIAL_ADS_ID));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial displayed callback
                loadFacebookInterstitialAd();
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

        facebook_interAd.loadAd(
                facebook_interAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

    @Override
    public void onDestroy() {
        // Tries the interstitial before releasing the banner; the banner is destroyed before
        // super.onDestroy runs.
        showInterstiialAd();
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    public  void showInterstiialAd() {
        // Needs facebook_interAd to be set, which loadFacebookInterstitialAd does in onCreate;
        // show() is called only once the load has completed.
        if (MainActivity.facebook_interAd.isAdLoaded()) {
            MainActivity.facebook_interAd.show();
        }else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
        }
    }

}
