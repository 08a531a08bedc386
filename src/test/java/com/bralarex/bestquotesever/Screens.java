/*
 * Test helpers that build the app's activities under Robolectric. newProcess clears the static
 * RateDialogManager and InAppUpdateManager instances and makes a new FakeAppUpdateManager.
 * launchMain then puts that fake into the InAppUpdateManager it creates before MainActivity is set
 * up. Each launch runs its activity through setup and then idles the main looper, so work posted
 * to the main thread during setup has run before the test looks. Call newProcess before
 * launchMain, or updates is null or left over from an earlier test.
 */
package com.bralarex.bestquotesever;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import app.rate.RateDialogManager;
import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

/** Starts the app's screens as the host does, with app-update's FakeAppUpdateManager for Play. */
final class Screens {
    static FakeAppUpdateManager updates;

    /** A new process: the shared managers start empty; Play has no update until a test sets one. */
    static void newProcess() {
        RateDialogManager.instance = null;
        InAppUpdateManager.instance = null;
        updates = new FakeAppUpdateManager(RuntimeEnvironment.getApplication());
    }

    /** A launch of the category screen, as SplashRunnable opens it. */
    static MainActivity launchMain() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        // A manager that is already set, for example by an earlier launch since newProcess, is
        // kept with its own update manager. controller.get() gives the activity before any
        // lifecycle call, so the manager exists before onCreate runs.
        if (InAppUpdateManager.instance == null) {
            InAppUpdateManager.instance = new InAppUpdateManager(controller.get(), 101);
            InAppUpdateManager.instance.appUpdateManager = updates;
        }
        MainActivity activity = controller.setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static ConfidenceQuotes openCategory(Intent intent) {
        ConfidenceQuotes activity = Robolectric.buildActivity(ConfidenceQuotes.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** The laid-out row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        // findViewHolderForAdapterPosition gives null for a position with no laid-out row, such as
        // one past the adapter's count, and this line then throws.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
