// Stands for the app-update library's immediate update launch; hands on to AppUpdateManager.startUpdateFlowForResult.
package updates;

import android.content.IntentSender;
import android.util.Log;

import com.garlevel.edgelighting.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.AppUpdateType;

public final class UpdateLauncher {
    public static void launch(AppUpdateInfo info, MainActivity activity, int requestCode) {
        try {
            activity.appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, requestCode);
        } catch (IntentSender.SendIntentException e) {
            Log.e("Update", "Update flow failed", e);
        }
    }
}
