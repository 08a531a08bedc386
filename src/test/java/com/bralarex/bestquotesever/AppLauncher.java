/*
 * Runs the app's start inside Robolectric and prints what appears, rather than asserting anything.
 * It follows the splash to the screen it starts and lists that screen's rows.
 */
package com.bralarex.bestquotesever;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The host's part of a start, run with `mvn -q test -Dtest=AppLauncher`: starts the launcher
 * activity, lets its 1.2 s pass, opens the activity it starts and prints what that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws ClassNotFoundException {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        System.out.println("Splash: " + ((TextView) splash.findViewById(R.id.splashTextID)).getText());
        // Moving the main looper's clock forward 1,200 ms runs the splash's delayed runnable,
        // which asks for the next activity.
        ShadowLooper.idleMainLooper(1200, TimeUnit.MILLISECONDS);
        // Robolectric only records the started intent; the activity is built by hand below.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        Class<? extends AppCompatActivity> started =
                Class.forName(next.getComponent().getClassName()).asSubclass(AppCompatActivity.class);
        // Passing the recorded intent hands any extras to the new screen.
        AppCompatActivity screen = Robolectric.buildActivity(started, next).setup().get();
        System.out.println(screen.getSupportActionBar().getTitle() + " (" + started.getSimpleName() + ")");
        RecyclerView grid = screen.findViewById(R.id.quotes_category_recyclerView);
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            // RecyclerView binds only rows that are laid out. Scrolling to each one and idling the
            // looper makes its view holder exist, which keeps findViewHolderForAdapterPosition
            // from returning null.
            grid.scrollToPosition(position);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = grid.findViewHolderForAdapterPosition(position);
            System.out.println("  " + ((TextView) holder.itemView.findViewById(R.id.category_name_textView)).getText());
        }
    }
}
