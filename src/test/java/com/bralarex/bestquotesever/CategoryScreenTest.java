/*
 * Checks the category screen on a Robolectric host: its title, drawer arrow and category grid, the
 * banner and the interstitial. It also follows a tap into a category's quote list and back out,
 * checks an adapter built by hand, and checks a category that has no quotes. Every test begins
 * with Screens.newProcess and reaches its screens through Screens' helpers.
 */
package com.bralarex.bestquotesever;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import app.quotes.CategoryAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class CategoryScreenTest {
    @Before
    public void newProcess() {
        Screens.newProcess();
    }

    @Test
    public void showsTheCategoriesWithTheirIconsABannerAndAnInterstitial() {
        MainActivity main = Screens.launchMain();
        assertEquals("Quote Categories", main.getSupportActionBar().getTitle());
        // The drawer toggle's arrow must be drawn in the black color resource.
        assertEquals(main.getColor(R.color.black), main.drawerToggle.getDrawerArrowDrawable().getColor());

        RecyclerView grid = main.findViewById(R.id.quotes_category_recyclerView);
        Set<String> titles = new HashSet<>();
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            View row = Screens.row(grid, position);
            String title = ((TextView) row.findViewById(R.id.category_name_textView)).getText().toString();
            // getCreatedFromResId gives the drawable resource the icon was made from, so the icon
            // can be named.
            int icon = shadowOf(((ImageView) row.findViewById(R.id.categoryImage)).getDrawable()).getCreatedFromResId();
            // Each title is paired with its own icon: love with Love, time with Time Management.
            assertTrue(title, title.toLowerCase().startsWith(main.getResources().getResourceEntryName(icon).substring(0, 4)));
            titles.add(title);
        }
        // Comparing as sets ignores order. This matters because the grid's order can differ from
        // the order of the categories array.
        assertEquals(new HashSet<>(Arrays.asList(main.getResources().getStringArray(R.array.categories))), titles);

        LinearLayout banner = main.findViewById(R.id.banner_container);
        // The banner container's first child must be an AdView.
        assertTrue(banner.getChildAt(0) instanceof AdView);
        // The interstitial is read from MainActivity's static field.
        assertTrue(MainActivity.facebook_interAd.isAdLoaded());
    }

    @Test
    public void aTapOpensThatCategorysQuotesAndUpOrBackCloseIt() {
        MainActivity main = Screens.launchMain();
        RecyclerView grid = main.findViewById(R.id.quotes_category_recyclerView);
        for (String category : new String[] {"Love", "Goals"}) {
            // The position is looked up in the adapter's own titles, since the grid's order is not
            // the array's.
            int position = Arrays.asList(((app.quotes.CategoryAdapter) grid.getAdapter()).titles).indexOf(category);
            Screens.row(grid, position).performClick();
            // The tap is only recorded. Screens.openCategory builds the screen from the recorded
            // intent, so the "key_value" extra reaches it.
            Intent opened = shadowOf(main).getNextStartedActivity();
            assertEquals(category, opened.getStringExtra("key_value"));

            ConfidenceQuotes quotes = Screens.openCategory(opened);
            assertEquals(category, quotes.getSupportActionBar().getTitle());
            // "Love" reads R.array.love and "Goals" reads R.array.goal. The rows must match it in
            // count and in order.
            String[] expected = main.getResources().getStringArray(category.equals("Love") ? R.array.love : R.array.goal);
            RecyclerView list = quotes.findViewById(R.id.quotes_recyclerView);
            assertEquals(expected.length, list.getAdapter().getItemCount());
            for (int i = 0; i < expected.length; i++) {
                assertEquals(expected[i], ((TextView) Screens.row(list, i).findViewById(R.id.quotesID)).getText().toString());
            }
            if (category.equals("Love")) {
                // android.R.id.home is the id of the action bar's Up arrow.
                MenuItem up = new RoboMenuItem(android.R.id.home);
                assertTrue(quotes.onOptionsItemSelected(up));
            } else {
                quotes.onBackPressed();
            }
            // Both Up and Back must finish the quote screen.
            assertTrue(quotes.isFinishing());
        }
    }

    @Test
    public void sortingKeepsEachTitleWithItsIcon() {
        MainActivity main = Screens.launchMain();
        // One title and icon array is sorted against the other here. Binding position 0 must still
        // show success, the icon that came with "Achievement".
        CategoryAdapter adapter = new CategoryAdapter(main, new String[] {"Achievement", "Blame"},
                new int[] {R.drawable.success, R.drawable.blame}, main.colorDrawable, new int[] {0});
        // The FrameLayout only gives the inflated row a parent.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(main), 0);
        adapter.onBindViewHolder(holder, 0);
        ImageView icon = holder.itemView.findViewById(R.id.categoryImage);
        assertEquals(R.drawable.success, shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aCategoryWithNoQuotesOpensEmpty() {
        // "Motivation" gets no quote array, so the list must open with no rows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfidenceQuotes.class).putExtra("key_value", "Motivation");
        ConfidenceQuotes quotes = Screens.openCategory(intent);
        assertEquals(0, ((RecyclerView) quotes.findViewById(R.id.quotes_recyclerView)).getAdapter().getItemCount());
    }
}
