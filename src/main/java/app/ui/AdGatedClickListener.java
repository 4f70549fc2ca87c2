/*
 * Starts an ad-gated action from a dialog button: the click dismisses the dialog, passes the
 * progress and container views to SettingsActivity.fadeViews, then asks the activity's AdManager
 * to show an ad. Two callbacks go to showAd: a FontAction built from the activity, adSpace and
 * onSuccess, and a ShowLimitMessage that shows a toast or the limit dialog and then runs
 * onFailure. The listener keeps no state beyond these constructor values.
 */
package app.ui;

import android.view.View;

import com.garlevel.edgelighting.AdManager;
import com.garlevel.edgelighting.SettingsActivity;

public final class AdGatedClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final String adSpace;
    public final View container;
    public final kotlin.jvm.functions.Function0 onFailure;
    public final kotlin.jvm.functions.Function0 onSuccess;
    public final View progress;
    public final androidx.appcompat.app.AlertDialog dialog;

    public AdGatedClickListener(androidx.appcompat.app.AlertDialog dialog, SettingsActivity activity, View progress, View container, String adSpace, kotlin.jvm.functions.Function0 onSuccess, kotlin.jvm.functions.Function0 onFailure) {
        super();
        this.dialog = dialog;
        this.activity = activity;
        this.progress = progress;
        this.container = container;
        this.adSpace = adSpace;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        SettingsActivity.fadeViews(this.progress, this.container, false);
        SettingsActivity settingsActivity = this.activity;
        AdManager adManager = settingsActivity.adManager;
        adManager.showAd(settingsActivity, new FontAction(settingsActivity, this.adSpace, this.onSuccess), new ShowLimitMessage(settingsActivity, this.onFailure));
    }
}
