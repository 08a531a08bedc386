/*
 * Opens the quotes screen for the clicked category. For the first two positions it first shows an
 * interstitial ad, if one has loaded.
 */
package app.quotes;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.bralarex.bestquotesever.ConfidenceQuotes;
import com.bralarex.bestquotesever.MainActivity;

// 定义一个实现 View.OnClickListener 接口的类作为监听器
public final class QuoteOpenListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public QuoteOpenListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (position / 2 == 0) {
            if (MainActivity.facebook_interAd.isAdLoaded()) {
                MainActivity.facebook_interAd.show();
            } else {
                Log.d("TAG", "The interstitial ad wasn't ready yet.");
            }
        }

        // Reads from the adapter's array, which was sorted in place during binding, so the value
        // matches the title shown at this position.
        String value = adapter.titles[position];

        Intent intent = new Intent(adapter.context, ConfidenceQuotes.class);
        // ConfidenceQuotes receives the category title under the key_value extra.
        intent.putExtra("key_value", value);
        adapter.context.startActivity(intent);
    }
}
