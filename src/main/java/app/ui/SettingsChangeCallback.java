/*
 * Kotlin function object that applies a value picked in SettingsActivity, with the action code
 * choosing how. Action 0 stores a timeout from a long array, 1 a reminder count from an int array,
 * and 2 a colour under a caller-given key; any other code handles a location result. key and row
 * are untyped so each action can carry its own pair, which invoke casts back. The first
 * constructor always selects the location action, and the second stores whatever code it is given.
 */
package app.ui;

import android.content.SharedPreferences;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

import java.io.Serializable;

import kotlin.Unit;
import callbacks.ColorCallback;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsChangeCallback implements Function1 {
    public final int action;
    public final SettingsActivity activity;
    /**
     * Holds the value array, the preference key or the location client, depending on the action.
     */
    public final Object key;
    /**
     * Holds the settings row view to update, or the SettingsCallback for the location action.
     */
    public final Object row;

    public SettingsChangeCallback(SettingsCallback settingsCallback, FusedLocationProviderClient fusedLocationProviderClient, SettingsActivity settingsActivity) {
        this.action = 3;
        this.row = settingsCallback;
        this.key = fusedLocationProviderClient;
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        Object obj2 = this.key;
        Object obj3 = this.activity;
        Object obj4 = this.row;
        switch (this.action) {
            case 0:
                View view = (View) obj4;
                // obj is the index picked in the dialog. The array entry, in milliseconds, is
                // stored under timeout and shown in whole seconds: 15000 shows 15 and 1500 shows
                // 1. An index outside the array throws ArrayIndexOutOfBoundsException.
                long[] vals = (long[]) obj2;
                int intValue = ((Integer) obj).intValue();
                SettingsActivity settingsActivity = (SettingsActivity) obj3;
                SharedPreferences prefs = settingsActivity.getPrefs();
                Intrinsics.checkNotNullExpressionValue(prefs, "<get-prefs>(...)");
                SharedPreferences.Editor edit = prefs.edit();
                edit.putLong("timeout", vals[intValue]);
                edit.apply();
                String string = settingsActivity.getString(R.string.fmt_seconds, Long.valueOf(vals[intValue] / 1000));
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                SettingsActivity.setRowSubtitle(view, string);
                return unit;
            case 1:
                View view2 = (View) obj4;
                int[] vals2 = (int[]) obj2;
                int intValue2 = ((Integer) obj).intValue();
                SettingsActivity settingsActivity2 = (SettingsActivity) obj3;
                SharedPreferences prefs2 = settingsActivity2.getPrefs();
                Intrinsics.checkNotNullExpressionValue(prefs2, "<get-prefs>(...)");
                SharedPreferences.Editor edit2 = prefs2.edit();
                // Follows the timeout pattern: the chosen entry is saved as max_reminders and
                // shown through fmt_times.
                edit2.putInt("max_reminders", vals2[intValue2]);
                edit2.apply();
                String string2 = settingsActivity2.getString(R.string.fmt_times, Integer.valueOf(vals2[intValue2]));
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                SettingsActivity.setRowSubtitle(view2, string2);
                return unit;
            case 2:
                View view3 = (View) obj4;
                String key = (String) obj2;
                int intValue3 = ((Integer) obj).intValue();
                SettingsActivity settingsActivity3 = (SettingsActivity) obj3;
                SharedPreferences prefs3 = settingsActivity3.getPrefs();
                Intrinsics.checkNotNullExpressionValue(prefs3, "<get-prefs>(...)");
                SharedPreferences.Editor edit3 = prefs3.edit();
                // The colour is saved under the caller's key, then color_mode is set to Custom in
                // a second edit, so a manual pick also switches the mode. The row icon is then
                // tinted and the colour-mode rows are refreshed.
                edit3.putInt(key, intValue3);
                edit3.apply();
                SharedPreferences prefs4 = settingsActivity3.getPrefs();
                Intrinsics.checkNotNullExpressionValue(prefs4, "<get-prefs>(...)");
                SharedPreferences.Editor edit4 = prefs4.edit();
                edit4.putString("color_mode", "Custom");
                edit4.apply();
                ((ImageView) view3.findViewById(R.id.rowIcon)).setColorFilter(intValue3);
                settingsActivity3.updateColorModeRows();
                return unit;
            default:
                SettingsCallback settingsCallback = (SettingsCallback) obj4;
                FusedLocationProviderClient fusedLocationProviderClient = (FusedLocationProviderClient) obj2;
                Location location = (Location) obj;
                // A non-null location goes straight to the callback. A null one falls back to the
                // client's last known location, routed through ColorCallback 24 and
                // LocationCallback action 0.
                if (location != null) {
                    settingsCallback.invoke(location);
                } else {
                    fusedLocationProviderClient.getLastLocation().addOnSuccessListener(new ColorCallback(24, new LocationCallback(settingsCallback, (SettingsActivity) obj3, 0)));
                }
                return unit;
        }
    }

    /**
     * Stores any action code. For actions 0 to 2, row must be a View and key the array or key
     * String that the branch casts it to.
     */
    public SettingsChangeCallback(SettingsActivity settingsActivity, View view, Serializable serializable, int i) {
        this.action = i;
        this.activity = settingsActivity;
        this.row = view;
        this.key = serializable;
    }
}
