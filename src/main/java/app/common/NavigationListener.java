/*
 * Handles taps on the drawer's items for MainActivity. It reuses DialogClickListener.openPage for
 * the two store pages. It reads the activity's public drawerLayout field, so that field must be
 * set before an item can be tapped.
 */
package app.common;

import android.view.MenuItem;

import androidx.core.view.GravityCompat;

import com.bralarex.bestquotesever.MainActivity;
import com.bralarex.bestquotesever.R;
import com.google.android.material.navigation.NavigationView;

/**
 * The drawer's items: Rate us and More apps open the same store pages as the exit dialog's
 * buttons, then the drawer closes.
 */
public final class NavigationListener implements NavigationView.OnNavigationItemSelectedListener {
    public final MainActivity activity;

    public NavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // An id matching neither item opens nothing, but it still reaches the close below.
        if (item.getItemId() == R.id.nav_rate_us) {
            new DialogClickListener(activity, 0).openPage();
        } else if (item.getItemId() == R.id.nav_more_apps) {
            new DialogClickListener(activity, 1).openPage();
        }
        // The drawer is closed on every path, including after an unknown item.
        activity.drawerLayout.closeDrawer(GravityCompat.START);
        // Returning true reports the selection as handled, so NavigationView shows the item as
        // selected.
        return true;
    }
}
