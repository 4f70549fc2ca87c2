/*
 * Handles taps on settings rows that carry a SwitchCompat, and the action code selects the
 * preference. Codes 0, 1 and 4 are gated features. Turning one on opens the activity's unlock
 * dialog with a SwitchEnabler and a SwitchDisabler of matching mode, while turning it off saves
 * false at once. Code 2 toggles show_weather and the default toggles ambient_enabled, each saving
 * the new state. Code 3 only saves auto_location.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

public final class SettingsToggleListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int action;
    public final SwitchCompat toggle;

    /**
     * Takes an explicit action code; the two-argument constructor fixes the code at 3.
     */
    public SettingsToggleListener(SwitchCompat switchCompat, SettingsActivity settingsActivity, int action) {
        this.action = action;
        this.toggle = switchCompat;
        this.activity = settingsActivity;
    }

    /**
     * Builds action 3, which saves auto_location.
     */
    public SettingsToggleListener(SettingsActivity settingsActivity, SwitchCompat switchCompat) {
        this.action = 3;
        this.activity = settingsActivity;
        this.toggle = switchCompat;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        SettingsActivity activity = this.activity;
        SwitchCompat toggle = this.toggle;
        // A tap on the switch itself has already flipped it: flip it back so it reads as a row tap.
        if (view == toggle && i != 3) toggle.toggle();
        switch (i) {
            case 0: {
                // An unchecked switch here means the feature was off before the tap. Turning it on
                // waits for the unlock dialog: SwitchEnabler mode 2 checks the switch and saves
                // privacy_mode_enabled as true, and SwitchDisabler unchecks it.
                if (!toggle.isChecked()) {
                    activity.showUnlockDialog("feature_privacy_mode", R.string.unlock_privacy_title, R.string.unlock_privacy_msg, new SwitchEnabler(toggle, activity, 2), new SwitchDisabler(toggle, 2));
                    return;
                }
                // Turning the feature off needs no unlock and is saved immediately.
                toggle.setChecked(false);
                SharedPreferences prefs = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs, "<get-prefs>(...)");
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("privacy_mode_enabled", false);
                edit.apply();
                return;
            }
            case 1: {
                // Quick reply goes through the same gate; SwitchEnabler mode 0 saves
                // quick_reply_enabled as true.
                if (!toggle.isChecked()) {
                    activity.showUnlockDialog("feature_quick_reply", R.string.unlock_reply_title, R.string.unlock_reply_msg, new SwitchEnabler(toggle, activity, 0), new SwitchDisabler(toggle, 0));
                    return;
                }
                toggle.setChecked(false);
                SharedPreferences prefs2 = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs2, "<get-prefs>(...)");
                SharedPreferences.Editor edit2 = prefs2.edit();
                edit2.putBoolean("quick_reply_enabled", false);
                edit2.apply();
                return;
            }
            case 2: {
                // Not gated, and the earlier un-flip makes this single flip apply the tap once.
                // Example: the switch is on and the switch itself is tapped; it flips to off, is
                // flipped back to on, and this line sets it off, so false is saved.
                toggle.toggle();
                SharedPreferences prefs3 = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs3, "<get-prefs>(...)");
                SharedPreferences.Editor edit3 = prefs3.edit();
                edit3.putBoolean("show_weather", toggle.isChecked());
                edit3.apply();
                return;
            }
            // No flip happens in this case, so the state the switch shows right now is the one
            // saved.
            case 3: {
                SharedPreferences prefs4 = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs4, "<get-prefs>(...)");
                SharedPreferences.Editor edit4 = prefs4.edit();
                edit4.putBoolean("auto_location", toggle.isChecked());
                edit4.apply();
                return;
            }
            case 4: {
                if (!toggle.isChecked()) {
                    // Match-color goes through the same gate; SwitchEnabler mode 1 also refreshes
                    // the color mode rows after saving.
                    activity.showUnlockDialog("feature_match_color", R.string.unlock_match_title, R.string.unlock_match_msg, new SwitchEnabler(toggle, activity, 1), new SwitchDisabler(toggle, 1));
                    return;
                }
                toggle.setChecked(false);
                SharedPreferences prefs5 = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs5, "<get-prefs>(...)");
                SharedPreferences.Editor edit5 = prefs5.edit();
                edit5.putBoolean("match_app_color", false);
                edit5.apply();
                // The rows are refreshed after the preference is written, which mirrors the enable
                // path in SwitchEnabler mode 1.
                activity.updateColorModeRows();
                return;
            }
            // Any code not handled above lands here and toggles ambient_enabled.
            default: {
                toggle.toggle();
                SharedPreferences prefs6 = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs6, "<get-prefs>(...)");
                SharedPreferences.Editor edit6 = prefs6.edit();
                edit6.putBoolean("ambient_enabled", toggle.isChecked());
                edit6.apply();
                return;
            }
        }
    }
}
