/*
 * On click, saves its fixed value under key in the activity's preferences. It then has
 * SettingsActivity update the swatch selection for that value, using the stored container, view
 * and list. The clicked view itself is not used.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.garlevel.edgelighting.SettingsActivity;

import java.util.List;

public final class SaveIntPrefListener implements View.OnClickListener {
  public final SettingsActivity activity;
  
  public final LinearLayout container;
  
  public final String key;
  
  public final List list;
  
  public final View view;
  
  public final int value;
  
  public SaveIntPrefListener(SettingsActivity activity, int value, String key, LinearLayout container, View view, List list) {
    this.activity = activity;
    this.value = value;
    this.key = key;
    this.container = container;
    this.view = view;
    this.list = list;
  }
  
  @Override
  public final void onClick(View clicked) {
    SharedPreferences.Editor editor = this.activity.getPrefs().edit();
    int i = this.value;
    editor.putInt(this.key, i);
    editor.apply();
    // Passes the saved value directly rather than reading it back, so the selection matches before
    // apply finishes writing to disk.
    SettingsActivity.updateSwatchSelection(this.container, this.view, this.list, i);
  }
}
