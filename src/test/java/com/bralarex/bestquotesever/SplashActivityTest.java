/*
 * A Robolectric test of the splash screen: it shows one line from the splashScreen array, and it
 * starts MainActivity and finishes itself only after a delay, not at once.
 */
package com.bralarex.bestquotesever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Test
    public void showsASplashLineThenOpensTheCategoriesAfterItsDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        String shown = ((TextView) splash.findViewById(R.id.splashTextID)).getText().toString();
        assertTrue(Arrays.asList(splash.getResources().getStringArray(R.array.splashScreen)).contains(shown));

        // Nothing has started right after setup, so the launch must come from a delayed
        // main-thread message.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Moving the paused main looper's clock on by 1200 ms runs that message; a delay longer
        // than this would leave next null.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
