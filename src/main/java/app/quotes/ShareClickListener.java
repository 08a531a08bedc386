/*
 * Sends a quote's prepared text to another app through the system share chooser.
 */
package app.quotes;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bralarex.bestquotesever.R;

public final class ShareClickListener implements View.OnClickListener {

    public final QuotesAdapter adapter;

    /**
     * The full text built by QuotesAdapter: the quote followed by the promotion line and store
     * link.
     */
    public final String quoteText;


    public ShareClickListener(QuotesAdapter quotesAdapter, String text) {
        this.adapter = quotesAdapter;
        this.quoteText = text;
    }


    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuotesAdapter quotesAdapter = this.adapter;
        String text = this.quoteText;
        Intent shareIntent = new Intent().setAction("android.intent.action.SEND");
        shareIntent.putExtra("android.intent.extra.TEXT", text);
        //类型
        shareIntent.setType("text/plain");
        // createChooser shows the app picker every time instead of using a default app. The toast
        // appears right after the start call, without waiting for the user's choice.
        quotesAdapter.context.startActivity(Intent.createChooser(shareIntent, "Share from " + quotesAdapter.context.getResources().getString(R.string.app_name)));
        Toast.makeText(quotesAdapter.context, "Sharing...", Toast.LENGTH_SHORT).show();
    }
}
