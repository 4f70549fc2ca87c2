/*
 * Kotlin function object that handles one of three asynchronous results for MainActivity, chosen
 * by the action code. The results are a subscription-status boolean, or Play Core AppUpdateInfo
 * from a fresh update check or from resuming an update already in progress. Each branch returns
 * Unit.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlevel.edgelighting.MainActivity;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import tasks.UiTask;
import updates.UpdateCache;
import updates.UpdateLauncher;

public final class MainActivityCallback implements Function1<Object, Object> {
    public final int action;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        MainActivity mainActivity = this.activity;
        switch (this.action) {
            case 0:
                // obj must be a Boolean here. The flag is written to the EdgeLightingPremium
                // preferences with apply, which writes to disk asynchronously; UiTask 21 is then
                // posted through runOnUiThread.
                boolean booleanValue = ((Boolean) obj).booleanValue();
                SharedPreferences sharedPreferences = mainActivity.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putBoolean("is_subscription_active", booleanValue);
                edit.apply();
                mainActivity.runOnUiThread(new UiTask(21, mainActivity));
                return unit;
            case 1:
                AppUpdateInfo result = (AppUpdateInfo) obj;
                // 2 is UpdateAvailability.UPDATE_AVAILABLE. The update cache is cleared before
                // checking whether the immediate update type (AppUpdateType 1) may be used.
                if (result.updateAvailability() == 2) {
                    UpdateCache.clear();
                    // The launch happens only when an immediate update is allowed (its pending
                    // intent is non-null).
                    if (result.isUpdateTypeAllowed(1)) {
                        // This only checks that appUpdateManager was initialised; the launch
                        // itself goes through UpdateLauncher with updateRequestCode.
                        if (mainActivity.appUpdateManager != null) {
                            UpdateLauncher.launch(result, mainActivity, mainActivity.updateRequestCode);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                            throw null;
                        }
                    }
                }
                return unit;
            default:
                AppUpdateInfo result2 = (AppUpdateInfo) obj;
                // Any action other than 0 and 1 lands here. 3 is
                // DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS, so an update already started is launched
                // again so it can continue.
                if (result2.updateAvailability() == 3) {
                    if (mainActivity.appUpdateManager != null) {
                        UpdateLauncher.launch(result2, mainActivity, mainActivity.updateRequestCode);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("appUpdateManager");
                        throw null;
                    }
                }
                return unit;
        }
    }
}
