package app.ui;

import android.view.View;
import android.widget.LinearLayout;

import com.garlevel.edgelighting.SettingsActivity;

import java.util.List;

/**
 * Opens the color picker sheet for prefKey, seeded with the int stored under key.
 */
public final class FontPickerListener implements View.OnClickListener {
  public final SettingsActivity activity;
  
  public final LinearLayout container;
  
  public final String key;
  
  public final String prefKey;
  
  public final List list;
  
  public final View view;
  
  public FontPickerListener(SettingsActivity paramSettingsActivity, String paramString1, String paramString2, LinearLayout paramLinearLayout, View paramView, List paramList) {
    this.activity = paramSettingsActivity;
    this.key = paramString1;
    this.prefKey = paramString2;
    this.container = paramLinearLayout;
    this.view = paramView;
    this.list = paramList;
  }
  
  @Override
  public final void onClick(View paramView) {
    SettingsActivity settingsActivity = this.activity;
    // -1 is passed when nothing is stored under key yet.
    int j = settingsActivity.getPrefs().getInt(this.key, -1);
    // The same key, container, view and list are handed on to IntPrefSaver.
    settingsActivity.showColorPickerSheet(this.prefKey, j, new IntPrefSaver(this.activity, this.key, this.container, this.view, this.list));
  }
}
