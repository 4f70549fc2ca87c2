package app.ui;

import androidx.appcompat.widget.SwitchCompat;

import com.garlevel.edgelighting.SettingsActivity;

/**
 * Runs when the unlock is declined. Every mode does the same thing: it unchecks the switch and
 * writes no preference, so the mode value changes nothing.
 */
public final class SwitchDisabler implements kb.a_2 {
    public final int mode;
    public final SwitchCompat toggle;

    public SwitchDisabler(SwitchCompat switchCompat, int mode) {
        this.mode = mode;
        this.toggle = switchCompat;
    }

    @Override
    public final Object a() {
        int i = this.mode;
        xa.k_2 unit = xa.k_2.a;
        SwitchCompat switchCompat = this.toggle;
        switch (i) {
            case 0: {
                int flags = SettingsActivity.NO_FLAGS;
                switchCompat.setChecked(false);
                return unit;
            }
            case 1: {
                int flags = SettingsActivity.NO_FLAGS;
                switchCompat.setChecked(false);
                return unit;
            }
            case 2: {
                int flags = SettingsActivity.NO_FLAGS;
                switchCompat.setChecked(false);
                return unit;
            }
            default: {
                int flags = SettingsActivity.NO_FLAGS;
                switchCompat.setChecked(false);
                return unit;
            }
        }
    }
}
