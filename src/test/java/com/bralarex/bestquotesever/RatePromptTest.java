/*
 * Drives the rate prompt through repeated MainActivity launches. It rewrites the stored times in
 * android_rate_pref_file to move days without waiting. The helpers launch the screen and return
 * the prompt if a new one showed, press a button, and set a stored time some days in the past.
 */
package com.bralarex.bestquotesever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * 24 × 60 × 60 × 1000 gives 86,400,000 ms.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;
    private SharedPreferences preferences;
    private MainActivity launched;

    @Before
    public void newInstall() {
        Screens.newProcess();
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("android_rate_pref_file", 0);
    }

    @Test
    public void showsFromTheThirdLaunchADayAfterInstallAndLaterWaitsTwoDays() {
        // While the install date is recent, the first three launches show nothing.
        assertNull(launch());
        assertNull(launch());
        assertNull(launch());
        daysAgo("android_rate_install_date", 1);
        AlertDialog prompt = launch();
        assertEquals(launched.getString(R.string.rate_dialog_title), shadowOf(prompt).getTitle());

        // NEUTRAL is Later, which stores the current time as the remind start.
        press(prompt, DialogInterface.BUTTON_NEUTRAL);
        assertNull(launch());
        // One day after Later is not enough; two days are.
        daysAgo("android_rate_remind_interval", 1);
        assertNull(launch());
        daysAgo("android_rate_remind_interval", 2);
        // After NEGATIVE, no prompt shows even 30 days on.
        press(launch(), DialogInterface.BUTTON_NEGATIVE);
        daysAgo("android_rate_remind_interval", 30);
        assertNull(launch());
    }

    @Test
    public void rateOpensTheStorePageAndEndsThePrompt() {
        // Launch times preset to 2 plus an install date a day old make this launch show the
        // prompt.
        preferences.edit().putInt("android_rate_launch_times", 2).apply();
        daysAgo("android_rate_install_date", 1);
        press(launch(), DialogInterface.BUTTON_POSITIVE);
        Intent page = shadowOf(launched).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.bralarex.bestquotesever", page.getDataString());
        // After Rate, no later launch shows the prompt.
        assertNull(launch());
    }

    /** A launch of the category screen; returns the rate prompt that it shows, if any. */
    private AlertDialog launch() {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        launched = Screens.launchMain();
        AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
        // A dialog counts only if it is new since this launch began and is showing, so one left
        // from an earlier launch is not returned.
        return latest != before && latest.isShowing() ? latest : null;
    }

    private void press(AlertDialog prompt, int button) {
        assertNotNull(prompt);
        prompt.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void daysAgo(String key, int days) {
        // The extra 60,000 ms puts the time just past the mark: for 1 day it is 86,460,000 ms ago.
        // days × DAY is computed as a long.
        preferences.edit().putLong(key, System.currentTimeMillis() - days * DAY - 60_000).apply();
    }
}
