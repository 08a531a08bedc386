// Stand-in for a part of the in-app update helper, which no registry serves, beside
// InAppUpdateManager.
package eu.dkaratzas.android.inapp.update;

import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

/**
 * Stand-in: receives the update check. When an update is available and startUpdate is set, it
 * starts the flow in the manager's mode with its request code and listens for the download; when
 * one is already downloaded and the manager resumes updates, it shows the restart snackbar.
 */
public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final InAppUpdateManager manager;
    public final boolean startUpdate;

    public UpdateSuccessListener(InAppUpdateManager manager, boolean startUpdate) {
        this.manager = manager;
        this.startUpdate = startUpdate;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            if (manager.resumeUpdates) {
                manager.snackbar.show();
            }
            return;
        }
        int type = manager.mode == InAppUpdateManager.FLEXIBLE ? AppUpdateType.FLEXIBLE : AppUpdateType.IMMEDIATE;
        if (startUpdate && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(type)) {
            manager.appUpdateManager.registerListener(manager);
            try {
                manager.appUpdateManager.startUpdateFlowForResult(info, type, manager.activity, manager.requestCode);
            } catch (IntentSender.SendIntentException e) {
                Log.e("InAppUpdateManager", "Could not start the update flow", e);
            }
        }
    }
}
