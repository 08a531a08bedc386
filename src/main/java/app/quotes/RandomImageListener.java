/*
 * Replaces a quote card's background with a random picture from the adapter's imageIds whenever
 * the card is tapped.
 */
package app.quotes;

import android.view.View;

import java.util.Random;

import app.quotes.QuotesAdapter.QuotesViewHolder;

public final class RandomImageListener implements View.OnClickListener {
    public final QuotesAdapter adapter;

    public final QuotesViewHolder holder;

    public RandomImageListener(QuotesAdapter quotesAdapter, QuotesViewHolder quotesViewHolder) {
        this.adapter = quotesAdapter;
        this.holder = quotesViewHolder;
    }

    @Override
    public final void onClick(View view) {

        QuotesAdapter quotesAdapter = this.adapter;
        QuotesViewHolder quotesViewHolder = this.holder;


        // The image view is hidden on every bind, so it has to be made visible here.
        quotesViewHolder.backgroundImage.setVisibility(View.VISIBLE);
        // Picks uniformly from all ids, so the same image can repeat; an empty imageIds array
        // makes nextInt throw IllegalArgumentException.
        int nextInt = new Random().nextInt(quotesAdapter.imageIds.length);
        quotesViewHolder.backgroundImage.setImageResource(quotesAdapter.imageIds[nextInt]);
    }
}
