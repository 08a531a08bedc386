/*
 * Leaves the splash screen for MainActivity, on whichever activity it was given.
 */
package app.common;

import android.app.Activity;
import android.content.Intent;

import com.bralarex.bestquotesever.MainActivity;

/**
 * Runs when the splash delay has passed: opens the category screen and closes the splash, so that
 * Back does not return to it.
 */
public final class SplashRunnable implements Runnable {
    public final Activity activity;

    public SplashRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // The next screen is started first and the splash is finished after it, so the task always
        // holds a screen while switching.
        activity.finish();
    }
}
