/*
 * Settings screen callback that saves the subscription flag to its own preference file, or stores
 * a location and resolves it on a background thread. It can also apply a chosen font, either at
 * once for the free fonts or through the unlock dialog.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

import tasks.UiTask;

/**
 * Mode decides how the argument is read: Boolean, Location or FontItem. Every branch returns
 * Unit.
 */
public final class SettingsCallback implements kotlin.jvm.functions.Function1 {
    // 0: subscription state, 1: location update, 2: font selection
    public final int mode;
    public final SettingsActivity settings;

    public SettingsCallback(SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.settings = settingsActivity;
    }

    @Override
    public final Object invoke(Object p1) {
        SettingsActivity settingsActivity = this.settings;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.mode) {
            case 0:
                boolean active = ((Boolean) p1).booleanValue();
                SettingsActivity settingsActivity2 = settingsActivity;
                // The flag goes into the preferences file named EdgeLightingPremium. apply writes
                // to disk asynchronously, but the in-memory value is already updated when the
                // UiTask built with 22 is posted to the UI thread.
                SharedPreferences sharedPreferences = settingsActivity2.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE);
                SharedPreferences.Editor editorEdit = sharedPreferences.edit();
                editorEdit.putBoolean("is_subscription_active", active);
                editorEdit.apply();
                settingsActivity2.runOnUiThread(new UiTask(22, settingsActivity2));
                return unit;
            case 1:
                SettingsActivity settingsActivity3 = settingsActivity;
                Location location = (Location) p1;
                SharedPreferences preferences = settingsActivity3.getPrefs();
                SharedPreferences.Editor editorEdit2 = preferences.edit();
                // Coordinates are narrowed from double to float, which keeps roughly seven
                // significant digits.
                editorEdit2.putFloat("lat", (float) location.getLatitude());
                editorEdit2.putFloat("lon", (float) location.getLongitude());
                editorEdit2.apply();
                // The coordinates are saved before the thread starts, and LocationResolver then
                // runs on that new thread rather than the caller's.
                new Thread(new LocationResolver(settingsActivity3, location)).start();
                return unit;
            default:
                SettingsActivity settingsActivity4 = settingsActivity;
                FontItem fontItem = (FontItem) p1;
                String name = fontItem.name;
                // Only the default fonts are free; others need to be unlocked first
                if (name.equals("System Default") || name.equals("Roboto")) {
                    SharedPreferences preferences2 = settingsActivity4.getPrefs();
                    SharedPreferences.Editor editorEdit3 = preferences2.edit();
                    editorEdit3.putString("app_font_name", name);
                    editorEdit3.apply();
                    settingsActivity4.applyAppFont();
                } else {
                    // The first lambda saves and applies the font exactly as the free path does.
                    // The second returns Unit without changing anything.
                    settingsActivity4.showUnlockDialog("feature_all_fonts", R.string.unlock_fonts_title, R.string.unlock_fonts_msg, () -> {
                        settingsActivity4.getPrefs().edit().putString("app_font_name", name).apply();
                        settingsActivity4.applyAppFont();
                        return unit;
                    }, () -> unit);
                }
                return unit;
        }
    }
}
