/*
 * Turns on a gated feature: it checks the switch and saves the matching preference as true.
 * SettingsToggleListener passes it to showUnlockDialog with a SwitchDisabler of the same mode.
 * Mode 0 saves quick_reply_enabled. Mode 1 saves match_app_color and also refreshes the activity's
 * color mode rows. Any other mode saves privacy_mode_enabled.
 */
package app.ui;

import android.content.SharedPreferences;

import androidx.appcompat.widget.SwitchCompat;

import com.garlevel.edgelighting.SettingsActivity;

public final class SwitchEnabler implements kotlin.jvm.functions.Function0 {
    public final SettingsActivity activity;
    public final int mode;
    public final SwitchCompat toggle;

    public SwitchEnabler(SwitchCompat switchCompat, SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.toggle = switchCompat;
        this.activity = settingsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SettingsActivity activity = this.activity;
        SwitchCompat toggle = this.toggle;
        switch (i) {
            case 0: {
                // The switch is checked before the save, so the switch and the stored flag agree
                // when this returns.
                toggle.setChecked(true);
                SharedPreferences prefs = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs, "<get-prefs>(...)");
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("quick_reply_enabled", true);
                edit.apply();
                return unit;
            }
            case 1: {
                toggle.setChecked(true);
                SharedPreferences prefs2 = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs2, "<get-prefs>(...)");
                SharedPreferences.Editor edit2 = prefs2.edit();
                edit2.putBoolean("match_app_color", true);
                edit2.apply();
                // Only this mode refreshes the color mode rows, which matches the disable path for
                // action 4 in SettingsToggleListener.
                activity.updateColorModeRows();
                return unit;
            }
            // Any mode other than 0 and 1 saves privacy_mode_enabled; SettingsToggleListener
            // passes 2 for this case.
            default: {
                toggle.setChecked(true);
                SharedPreferences prefs3 = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs3, "<get-prefs>(...)");
                SharedPreferences.Editor edit3 = prefs3.edit();
                edit3.putBoolean("privacy_mode_enabled", true);
                edit3.apply();
                return unit;
            }
        }
    }
}
