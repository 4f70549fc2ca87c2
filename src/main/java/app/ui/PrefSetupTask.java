/*
 * A no-argument action tied to a SettingsActivity whose return type varies with mode: a
 * SharedPreferences in mode 0, Unit otherwise. A caller must cast the result to match the mode it
 * chose.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;

import com.garlevel.edgelighting.SettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Mode 0 supplies the preferences; any other mode switches the color mode to Custom.
public final class PrefSetupTask implements Function0 {
  public final int mode;
  
  public final SettingsActivity activity;
  
  public PrefSetupTask(SettingsActivity activity, int mode) {
    this.mode = mode;
    this.activity = activity;
  }
  
  @Override
  public final Object invoke() {
    int mode = this.mode;
    SettingsActivity activity = this.activity;
    switch (mode) {
      case 0: {
        // Opens the private EdgeLightingPrefs file straight from the activity rather than through
        // getPrefs.
        return activity.getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE);
      }
      default: {
        SharedPreferences.Editor editor2 = activity.getPrefs().edit();
        editor2.putString("color_mode", "Custom");
        editor2.apply();
        // The rows are refreshed only after the new mode has been written.
        activity.updateColorModeRows();
        return Unit.INSTANCE;
      }
    }
  }
}
