/*
 * Receives a possibly null Location. A non-null fix is passed on to a SettingsCallback. A null
 * result instead writes the GPS error string as the subtitle of the activity's update-location
 * row. Mode 0 and every other mode take the same steps.
 */
package app.ui;

import android.location.Location;
import android.view.View;

import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

public final class LocationCallback implements kotlin.jvm.functions.Function1 {
    public final SettingsActivity activity;
    public final SettingsCallback callback;
    public final int mode;

    public LocationCallback(SettingsCallback settingsCallback, SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.callback = settingsCallback;
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SettingsActivity settingsActivity = this.activity;
        SettingsCallback settingsCallback = this.callback;
        Location location = (Location) obj;
        switch (i) {
            case 0:
                // A null location means no fix was obtained, so the row reports the error and the
                // callback is not called.
                if (location != null) {
                    settingsCallback.invoke(location);
                } else {
                    View view = settingsActivity.rowUpdateLocation;
                    // rowUpdateLocation must already be set when a null fix arrives; otherwise
                    // this throws UninitializedPropertyAccessException.
                    if (view != null) {
                        String string = settingsActivity.getString(R.string.status_error_gps);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                        SettingsActivity.setRowSubtitle(view, string);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rowUpdateLocation");
                        throw null;
                    }
                }
                return unit;
            // This branch takes the same steps as mode 0: it forwards a fix, or it shows the GPS
            // error on the row.
            default:
                if (location != null) {
                    settingsCallback.invoke(location);
                } else {
                    View view2 = settingsActivity.rowUpdateLocation;
                    if (view2 != null) {
                        String string2 = settingsActivity.getString(R.string.status_error_gps);
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                        SettingsActivity.setRowSubtitle(view2, string2);
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rowUpdateLocation");
                        throw null;
                    }
                }
                return unit;
        }
    }
}
