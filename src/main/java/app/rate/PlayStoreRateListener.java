/*
 * Handles the rate dialog's rate button: it opens this app's Play Store page, then stores false in
 * the same show-dialog preference flag that the never-show handler writes. The page opens in the
 * store app when that package is installed; otherwise the web link is left to any app that can
 * open it.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class PlayStoreRateListener implements DialogInterface.OnClickListener {
    public final RateSettings settings;
    public final Context context;

    public PlayStoreRateListener(RateSettings settings, Context context, RateTrigger trigger) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Throws NullPointerException when no settings were passed, before anything is opened.
        Objects.requireNonNull(this.settings);
        Context context = this.context;
        String appPackageName = context.getPackageName();
        
        // A null package name leaves the intent without data.
        Intent intent = new Intent("android.intent.action.VIEW", appPackageName == null ? null : Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
        List<ApplicationInfo> packages = context.getPackageManager().getInstalledApplications(0);
        Iterator<ApplicationInfo> iterator = packages.iterator();
        int installed;
        // Checks whether the Play Store app is installed
        while (true) {
            // Running off the end of the list leaves installed at 0; a match on the store app's
            // package name sets it to 1.
            if (!iterator.hasNext()) {
                installed = 0;
                break;
            }
            ApplicationInfo applicationInfo = iterator.next();
            if (applicationInfo.packageName.equals("com.android.vending")) {
                installed = 1;
                break;
            }
        }
        if (installed != 0) {
            // Setting the package routes the web link straight to the store app instead of a
            // browser or chooser.
            intent.setPackage("com.android.vending");
        }
        Context context2 = this.context;
        context2.startActivity(intent);
        // Written only after startActivity returns, so if the launch throws, the flag stays
        // unchanged.
        SharedPreferences.Editor editor = this.context.getSharedPreferences("android_rate_pref_file", 0).edit();
        editor.putBoolean("android_rate_is_agree_show_dialog", false);
        editor.apply();
    }
}
