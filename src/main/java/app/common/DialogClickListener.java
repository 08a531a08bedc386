/*
 * Sends the user to one of two web pages with an ACTION_VIEW intent. The page is fixed when the
 * listener is built, so one instance serves one button or item. The dialog path comes in through
 * onClick, and callers without a dialog call openPage directly.
 */
package app.common;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.bralarex.bestquotesever.R;

/**
 * Opens a store page: action 0 this app's page (RATE US), action 1 the developer's page with the
 * other apps (MORE APPS). The exit dialog's buttons and the drawer's items use it.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public final int action;

    public DialogClickListener(Activity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Which button was pressed is not read; only the action given at construction picks the
        // page.
        openPage();
    }

    public void openPage() {
        // Action 0 builds the store link from the package name, for example
        // details?id=com.bralarex.bestquotesever. Every other value, not only 1, reads the
        // more_apps_url string resource.
        String url = action == 0
                ? "https://play.google.com/store/apps/details?id=" + activity.getPackageName()
                : activity.getString(R.string.more_apps_url);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
