/*
 * Checks the exit dialog that Back shows on MainActivity, and the drawer's two items, on a
 * Robolectric host. A helper presses a dialog button and reads the page that opens. Each drawer
 * item is checked for its page and for the drawer closing afterwards.
 */
package com.bralarex.bestquotesever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogAndDrawerTest {
    /**
     * This is the link DialogClickListener builds for action 0 with this package.
     */
    private static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.bralarex.bestquotesever";
    private MainActivity main;

    @Before
    public void launch() {
        Screens.newProcess();
        main = Screens.launchMain();
    }

    @Test
    public void backAsksBeforeLeavingWithRateUsMoreAppsAndExit() {
        // POSITIVE opens the rate page and NEUTRAL the more-apps page. NEGATIVE exits, so it comes
        // last: after it the activity is finishing.
        assertEquals(STORE_PAGE, pressOnExitDialog(DialogInterface.BUTTON_POSITIVE));
        assertEquals(main.getString(R.string.more_apps_url), pressOnExitDialog(DialogInterface.BUTTON_NEUTRAL));
        assertFalse(main.isFinishing());
        pressOnExitDialog(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(main.isFinishing());
    }

    @Test
    public void theDrawersItemsOpenTheirPagesAndCloseIt() {
        NavigationView navigation = main.findViewById(R.id.navigationViewID);
        int[] items = {R.id.nav_rate_us, R.id.nav_more_apps};
        String[] pages = {STORE_PAGE, main.getString(R.string.more_apps_url)};
        for (int i = 0; i < items.length; i++) {
            // Passing false opens the drawer at once, without an animation.
            main.drawerLayout.openDrawer(Gravity.START, false);
            // performIdentifierAction sends the item through NavigationView's listener, just as a
            // tap would.
            navigation.getMenu().performIdentifierAction(items[i], 0);
            // The drawer slides shut as frames are drawn; the host draws none by itself.
            for (int frame = 0; frame < 60; frame++) {
                // Sixty frames of 16 ms give about 960 ms of drawing on a 1×1 bitmap. That must be
                // enough for the slide to end.
                main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            }
            // Reads the page that the item's intent opens.
            assertEquals(pages[i], shadowOf(main).getNextStartedActivity().getDataString());
            assertFalse(main.drawerLayout.isDrawerOpen(Gravity.START));
        }
    }

    /** Presses back, then a button of the dialog that shows; returns the page it opens, if any. */
    private String pressOnExitDialog(int button) {
        // Each call shows a new dialog, so the latest dialog is the one just opened.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.exit_dialogue_message), message.getText().toString());
        dialog.getButton(button).performClick();
        ShadowLooper.idleMainLooper();
        // NEGATIVE starts no activity, so reading a started intent there would fail on null.
        return button == DialogInterface.BUTTON_NEGATIVE ? null : shadowOf(main).getNextStartedActivity().getDataString();
    }
}
