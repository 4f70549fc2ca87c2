/*
 * On click, reads the int stored under key in the activity's preferences. It then opens the
 * activity's color picker sheet with prefKey, that value, and an IntPrefSaver built from the
 * activity, key, container, view and list.
 */
package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.garlevel.edgelighting.SettingsActivity;

import java.util.List;

public final class FontPickerListener implements View.OnClickListener {
  public final SettingsActivity activity;
  
  public final LinearLayout container;
  
  public final String key;
  
  public final String prefKey;
  
  public final List list;
  
  public final View view;
  
  public FontPickerListener(SettingsActivity activity, String key, String prefKey, LinearLayout container, View view, List list) {
    this.activity = activity;
    this.key = key;
    this.prefKey = prefKey;
    this.container = container;
    this.view = view;
    this.list = list;
  }
  
  @Override
  public final void onClick(View clicked) {
    SettingsActivity settingsActivity = this.activity;
    // Falls back to -1 when nothing is stored under key.
    int j = settingsActivity.getPrefs().getInt(this.key, -1);
    settingsActivity.showColorPickerSheet(this.prefKey, j, new IntPrefSaver(this.activity, this.key, this.container, this.view, this.list));
  }
}
