/*
 * Holds the rating settings, the application context and integer defaults for the rate dialog,
 * plus a static check of whether a given number of days has passed since a first-launch time in
 * milliseconds.
 */
package app.rate;

import android.content.Context;

import java.util.Date;

public final class RateDialogManager {

    public final RateSettings settings;

    public static RateDialogManager instance;

    public final Context context;
    public int installDays = 10;
    public int ratingThreshold = 10;
    public int dayInterval = 1;

    public boolean alwaysShow = false;


    public RateDialogManager(Context context) {
        this.settings = new RateSettings();
        // The application context is kept rather than the caller's, so this object does not hold
        // on to an activity.
        this.context = context.getApplicationContext();
    }

    public static boolean isDaysElapsed(long firstLaunch, int daysRemind){
        Date currentDate = new Date();
        // The L suffixes make the product long, so large day counts do not overflow int; e.g.
        // daysRemind 10 needs at least 864,000,000 ms since firstLaunch, and a firstLaunch in the
        // future gives false.
        return  (currentDate.getTime() - firstLaunch >= (daysRemind * 24L*60L*60L*1000L));
    }

}
