/*
 * Click listener that opens the colour picker sheet in SettingsActivity for one colour preference,
 * with dialogTitle as the title.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;

import com.garlevel.edgelighting.SettingsActivity;

public final class PreferenceDialogClickListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final String prefKey;
    public final int defaultValue;
    public final String dialogTitle;
    public final View anchorView;

    public PreferenceDialogClickListener(int defaultValue, View anchorView, SettingsActivity settingsActivity, String prefKey, String dialogTitle) {
        this.activity = settingsActivity;
        this.prefKey = prefKey;
        this.defaultValue = defaultValue;
        this.dialogTitle = dialogTitle;
        this.anchorView = anchorView;
    }

    @Override
    public final void onClick(View view) {
        SettingsActivity settingsActivity = this.activity;
        SharedPreferences prefs = settingsActivity.getPrefs();
        String str = this.prefKey;
        // The sheet starts at the stored int for prefKey, or at defaultValue when nothing is
        // saved. The chosen colour goes to SettingsChangeCallback action 2, which stores it under
        // the same key, sets color_mode to Custom and tints the icon of anchorView.
        settingsActivity.showColorPickerSheet(this.dialogTitle, prefs.getInt(str, this.defaultValue), new SettingsChangeCallback(settingsActivity, this.anchorView, str, 2));
    }
}
