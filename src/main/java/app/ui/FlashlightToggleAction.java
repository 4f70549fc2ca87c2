/*
 * Turns the flashlight setting on when invoked: the switch is checked and flashlight_enabled is
 * saved as true. SettingsActivity.applyRowEnabled then receives the switch, row and seek bar so
 * their enabled state follows the new value.
 */
package app.ui;

import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.garlevel.edgelighting.SettingsActivity;

public final class FlashlightToggleAction implements kotlin.jvm.functions.Function0 {
    public final SwitchCompat toggle;
    public final SeekBar seekBar;
    public final SettingsActivity activity;
    public final View row;

    public FlashlightToggleAction(SwitchCompat toggle, SettingsActivity activity, View row, SeekBar seekBar) {
        super();
        this.toggle = toggle;
        this.activity = activity;
        this.seekBar = seekBar;
        this.row = row;
    }

    @Override
    public final Object invoke() {
        SwitchCompat toggle = this.toggle;
        toggle.setChecked(true);
        this.activity.getPrefs().edit().putBoolean("flashlight_enabled", true).apply();
        SettingsActivity.applyRowEnabled(toggle, this.row, this.seekBar);
        // Kotlin's Function0 needs a return value, and Unit stands for none.
        return kotlin.Unit.INSTANCE;
    }
}
