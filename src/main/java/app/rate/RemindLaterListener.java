/*
 * Handles the rate dialog's Later button. It writes one timestamp into the rate preferences file
 * and keeps no other state.
 */
package app.rate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Date;

/**
 * The Later button: stores the current time as the start of the remind interval, which
 * MainActivity reads before it shows the dialog again. The trigger argument is not kept.
 */
public final class RemindLaterListener implements DialogInterface.OnClickListener {
    public final Context context;

    public RemindLaterListener(Context context, RateTrigger trigger) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Mode 0 is Context.MODE_PRIVATE. The file and key names must match the ones MainActivity
        // reads.
        SharedPreferences.Editor editor = this.context.getSharedPreferences("android_rate_pref_file", 0).edit();
        // The stored value is a point in time in milliseconds since the epoch, not a length.
        editor.putLong("android_rate_remind_interval", new Date().getTime());
        // apply writes in the background. A read straight after still sees the new value in
        // memory.
        editor.apply();
    }
}
