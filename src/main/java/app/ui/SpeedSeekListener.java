/*
 * Seek bar listener on the settings screen for either the animation speed or the flashlight speed.
 * The progress value is used as an index into the values array passed to the chosen constructor.
 * That constructor also sets the mode, which decides how values is cast.
 */
package app.ui;

import android.content.SharedPreferences;
import android.widget.SeekBar;
import android.widget.TextView;

import com.garlevel.edgelighting.EdgeGlowView;
import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

public final class SpeedSeekListener implements SeekBar.OnSeekBarChangeListener {
    // 0: animation speed (values is a float[]), 1: flashlight speed (values is a String[] of labels)
    public final int mode;
    /**
     * This is a float[] in mode 0 and a String[] in mode 1. The seek bar's maximum must stay below
     * the array length, or indexing throws.
     */
    public final Object values;
    public final TextView label;
    public final SettingsActivity activity;

    public SpeedSeekListener(float[] speeds, TextView textView, SettingsActivity settingsActivity) {
        this.mode = 0;
        this.values = speeds;
        this.label = textView;
        this.activity = settingsActivity;
    }

    public SpeedSeekListener(TextView textView, String[] labels, SettingsActivity settingsActivity) {
        this.mode = 1;
        this.label = textView;
        this.values = labels;
        this.activity = settingsActivity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (this.mode) {
            case 0:
                // The label follows every change, but preferences and the preview change only when
                // fromUser is true. Setting the progress from code therefore writes no settings.
                this.label.setText(this.activity.getString(R.string.fmt_speed_value, new Object[]{Float.valueOf(((float[]) this.values)[progress])}));
                if (fromUser) {
                    // For example, with speeds {0.5, 1, 2} and progress 2, anim_speed becomes 2.0
                    // and the preview view takes the same value.
                    float speed = ((float[]) this.values)[progress];
                    SettingsActivity settingsActivity = this.activity;
                    SharedPreferences preferences = settingsActivity.getPrefs();
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putFloat("anim_speed", speed);
                    edit.apply();
                    EdgeGlowView previewView = settingsActivity.previewView;
                    previewView.setAnimationSpeed(speed);
                }
                break;
            default:
                this.label.setText(((String[]) this.values)[progress]);
                if (fromUser) {
                    SharedPreferences preferences2 = this.activity.getPrefs();
                    SharedPreferences.Editor edit2 = preferences2.edit();
                    // Stores the progress index, not the label text, so the order of the label
                    // array defines what each saved value means.
                    edit2.putInt("flashlight_speed", progress);
                    edit2.apply();
                }
                break;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
            default:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            case 0:
            default:
        }
    }
}
