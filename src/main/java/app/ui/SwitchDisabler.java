/*
 * Unchecks a switch when invoked. SettingsToggleListener and DialogClickListener pass it to
 * showUnlockDialog alongside an enabling action. Every mode, including 3, only unchecks the switch
 * and writes nothing to preferences.
 */
package app.ui;

import androidx.appcompat.widget.SwitchCompat;

import com.garlevel.edgelighting.SettingsActivity;

public final class SwitchDisabler implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final SwitchCompat toggle;

    public SwitchDisabler(SwitchCompat switchCompat, int mode) {
        this.mode = mode;
        this.toggle = switchCompat;
    }

    /**
     * Returns Unit after unchecking the switch; the stored mode does not change the outcome.
     */
    @Override
    public final Object invoke() {
        int i = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        SwitchCompat switchCompat = this.toggle;
        switch (i) {
            case 0: {
                switchCompat.setChecked(false);
                return unit;
            }
            case 1: {
                switchCompat.setChecked(false);
                return unit;
            }
            case 2: {
                switchCompat.setChecked(false);
                return unit;
            }
            default: {
                switchCompat.setChecked(false);
                return unit;
            }
        }
    }
}
