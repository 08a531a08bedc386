/*
 * Finishes the activity it was built with when its dialog button is pressed. The dialog and button
 * arguments are ignored.
 */
package app.common;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The exit dialog's EXIT button: closes the screen, and with it the app. Action 0 is the only one.
 */
public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    /**
     * The action argument is accepted but not stored.
     */
    public ExitClickListener(Activity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
