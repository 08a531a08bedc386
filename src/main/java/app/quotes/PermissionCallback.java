/*
 * Receives the outcome of the storage permission request started by ActionClickListener. When
 * access is granted, it finishes saving the quote card it was built for.
 */
package app.quotes;

import android.view.View;
import android.widget.Toast;

import java.util.List;

import app.quotes.QuotesAdapter.QuotesViewHolder;
import com.gun0912.tedpermission.PermissionListener;

public class PermissionCallback implements PermissionListener {

    public final QuotesAdapter adapter;

    public final QuotesViewHolder holder;

    public PermissionCallback(QuotesAdapter quotesAdapter, QuotesViewHolder quotesViewHolder) {
        this.adapter = quotesAdapter;
        this.holder = quotesViewHolder;
    }


    @Override
    public void onPermissionDenied(List<String> list) {
        Toast.makeText(this.adapter.context, "Permission required to download", Toast.LENGTH_SHORT).show();
    }

    /**
     * Unlike the direct download path, this always asks for an ad, whatever the card's position.
     */
    @Override
    public void onPermissionGranted() {
        this.holder.copyrightView.setVisibility(View.VISIBLE);
        this.adapter.showInterstitialAd();
        this.adapter.saveViewAsImage(this.holder);
    }
}
