/*
 * Click handler that turns the rate dialog off: it writes false to the show-dialog flag in the
 * rate preferences file, whichever button was pressed.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class NeverShowRateListener implements DialogInterface.OnClickListener {
    public final Context context;

    public NeverShowRateListener(Context context, RateTrigger trigger) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        SharedPreferences.Editor editor = this.context.getSharedPreferences("android_rate_pref_file", 0).edit();
        editor.putBoolean("android_rate_is_agree_show_dialog", false);
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        editor.apply();
    }
}
