/*
 * Click handler for several settings controls. Depending on mode it opens the app selection
 * screen, starts getting a location, offers a color mode choice, saves a preset theme from the
 * clicked button, or closes the settings screen.
 */
package app.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garlevel.edgelighting.AppSelectionActivity;
import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

public final class SettingsClickListener implements View.OnClickListener {
    // 0: app selection, 1: location, 2: color mode, 3: preset theme, other: close
    public final int mode;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int mode) {
        this.mode = mode;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        String str;
        SettingsActivity settingsActivity = this.activity;
        switch (this.mode) {
            case 0:
                settingsActivity.startActivity(new Intent(settingsActivity, (Class<?>) AppSelectionActivity.class));
                return;
            case 1:
                // A result other than 0 (PERMISSION_GRANTED) asks for coarse location with request
                // code 102. The activity's permission result callback uses that code to tell this
                // request apart. When the permission is already held, the location is fetched at
                // once.
                if (androidx.core.content.ContextCompat.checkSelfPermission(settingsActivity, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                    settingsActivity.requestPermissions(new String[]{"android.permission.ACCESS_COARSE_LOCATION"}, 102);
                } else {
                    settingsActivity.fetchCurrentLocation();
                }
                return;
            case 2:
                // The dialog passes the tapped index to SettingsDialogClickListener, so 0 is
                // Rainbow, 1 Preset Theme and 2 Custom Colors. Reordering these strings changes
                // what each index means.
                String[] strArr = {"Rainbow", "Preset Theme", "Custom Colors"};
                AlertDialog.Builder builder = new AlertDialog.Builder(settingsActivity, R.style.RoundedDialogTheme);
                builder.setTitle(settingsActivity.getString(R.string.title_color_mode));
                builder.setItems((CharSequence[]) strArr, new SettingsDialogClickListener(0, settingsActivity));
                builder.show();
                return;
            case 3:
                int id = view.getId();
                if (id == R.id.btnThemeSunset) {
                    str = "Sunset";
                } else if (id == R.id.btnThemeForest) {
                    str = "Forest";
                } else if (id == R.id.btnThemeOcean) {
                    str = "Oceanic";
                } else if (id == R.id.btnThemeNebula) {
                    str = "Nebula";
                } else {
                    str = "Cyberpunk";
                }
                SharedPreferences preferences = settingsActivity.getPrefs();
                SharedPreferences.Editor editorEdit = preferences.edit();
                // Picking a preset also switches color_mode to Preset. Both values go into one
                // edit, so they are applied together.
                editorEdit.putString("preset_name", str);
                editorEdit.putString("color_mode", "Preset");
                editorEdit.apply();
                settingsActivity.highlightThemeButton(str);
                settingsActivity.updateColorModeRows();
                return;
            default:
                settingsActivity.finish();
                return;
        }
    }
}
