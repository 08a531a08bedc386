/*
 * Checks the in-app update flow that MainActivity starts, using Screens.updates and the static
 * InAppUpdateManager.instance. The tests cover a flexible update taken from download to install, a
 * launch with no update, and the manager moving over to a new launch.
 */
package com.bralarex.bestquotesever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.model.AppUpdateType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateTest {
    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void anAvailableUpdateDownloadsFlexiblyAndRestartCompletesIt() {
        // The update is declared before launch, so the check run at start finds version code 2 as
        // flexible.
        Screens.updates.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        MainActivity main = Screens.launchMain();
        InAppUpdateManager manager = InAppUpdateManager.instance;
        assertTrue(Screens.updates.isConfirmationDialogVisible());
        assertEquals(AppUpdateType.FLEXIBLE, (int) Screens.updates.getTypeForUpdateInProgress());
        // 101 is the request code the manager uses, and onActivityResult is called with it below.
        assertEquals(101, manager.requestCode);

        // These steps follow the flow's order: the user accepts, then the download starts, then it
        // completes.
        Screens.updates.userAcceptsUpdate();
        Screens.updates.downloadStarts();
        Screens.updates.downloadCompletes();
        // Idling lets the download listener post the snackbar before the snackbar is read.
        ShadowLooper.idleMainLooper();
        Snackbar snackbar = manager.snackbar;
        assertTrue(snackbar.isShownOrQueued());
        assertEquals(main.downloadedNotification, ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).getText().toString());
        // Tapping the snackbar's action must bring up the install screen.
        snackbar.getView().findViewById(R.id.snackbar_action).performClick();
        assertTrue(Screens.updates.isInstallSplashScreenVisible());
    }

    @Test
    public void withNoUpdateNothingShowsAndTheFlowsResultIsAcknowledged() {
        MainActivity main = Screens.launchMain();
        assertFalse(Screens.updates.isConfirmationDialogVisible());
        assertFalse(InAppUpdateManager.instance.snackbar.isShownOrQueued());

        // An OK result for request 101 must show the download toast, even when no update was
        // found.
        main.onActivityResult(101, Activity.RESULT_OK, null);
        assertEquals("Start Downloading...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewLaunchRunsTheUpdatesOnItsOwnScreen() {
        Screens.launchMain().finish();
        MainActivity again = Screens.launchMain();
        // The shared manager must point at the newest screen, not the finished one.
        assertSame(again, InAppUpdateManager.instance.activity);
    }
}
