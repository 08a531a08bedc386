// Stand-in for the in-app update helper (eu.dkaratzas...InAppUpdateManager), which no registry
// serves. It hands the work on to the served Play app-update library.
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

/**
 * Stand-in: keeps the update settings of a screen and the snackbar that offers to restart once an
 * update has been downloaded. UpdateSuccessListener starts the flow with the request code.
 */
public class InAppUpdateManager implements InstallStateUpdatedListener {
    /** The update mode that downloads in the background while the app stays usable. */
    public static final int FLEXIBLE = 2;

    /** The instance of the screen that created one last. */
    public static InAppUpdateManager instance;

    public final Activity activity;
    public final int requestCode;
    /** The Play update manager that does the work. */
    public AppUpdateManager appUpdateManager;
    /** The update mode. */
    public int mode;
    /** Whether an update that is already downloaded is offered again when checked. */
    public boolean resumeUpdates;
    /** The screen that receives the updates. */
    public InAppUpdateHandler handler;
    /**
     * The snackbar's text: setupSnackbar() makes the snackbar from the first one, its action from
     * the next.
     */
    public String snackBarText;
    public Snackbar snackbar;

    public InAppUpdateManager(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.appUpdateManager = AppUpdateManagerFactory.create(activity);
    }

    /** Sets up the snackbar from snackBarText: its message the first time, its action after. */
    public void setupSnackbar() {
        if (snackbar == null) {
            snackbar = Snackbar.make(activity.findViewById(android.R.id.content), snackBarText, Snackbar.LENGTH_INDEFINITE);
        } else {
            snackbar.setAction(snackBarText, view -> appUpdateManager.completeUpdate());
        }
    }

    /** Shows the snackbar when a download that the flow started has finished. */
    @Override
    public void onStateUpdate(InstallState state) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            snackbar.show();
        }
    }

    /** What a screen implements to receive the updates. */
    public interface InAppUpdateHandler {
    }
}
