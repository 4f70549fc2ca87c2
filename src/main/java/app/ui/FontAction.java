/*
 * A no-argument action whose behavior is fixed by the constructor that built it. Mode 0 saves
 * featureId under anim_style in the activity's preferences and refreshes the list's adapter. Mode
 * 1 writes an expiry time for featureId into the EdgeLightingPremium preferences, shows a success
 * toast and then runs a follow-up action. In both modes invoke returns Unit.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

// Mode 0 applies an animation style; mode 1 unlocks a feature for one day.
public final class FontAction implements Function0 {
  public final int mode;
  
  public final SettingsActivity activity;
  
  /**
   * Typed as Object because it holds a RecyclerView in mode 0 and a Function0 in mode 1; invoke
   * casts it back according to mode.
   */
  public final Object target;
  
  public final String featureId;
  
  public FontAction(SettingsActivity activity, RecyclerView target, String featureId) {
    mode = 0;
    this.activity = activity;
    this.target = target;
    this.featureId = featureId;
  }
  
  public FontAction(SettingsActivity activity, String featureId, Function0 onUnlocked) {
    mode = 1;
    this.activity = activity;
    this.featureId = featureId;
    this.target = onUnlocked;
  }
  
  @Override
  public final Object invoke() {
    int mode = this.mode;
    Unit unit = Unit.INSTANCE;
    Object object = this.target;
    String featureId = this.featureId;
    SettingsActivity activity = this.activity;
    // Only case 0 returns inside the switch; any other mode falls through to the unlock path
    // below.
    switch (mode) {
      case 0: {
        RecyclerView recyclerView = (RecyclerView)object;
        SharedPreferences.Editor editor = activity.getPrefs().edit();
        editor.putString("anim_style", featureId);
        editor.apply();
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A list with no adapter skips the refresh, but the style is still saved.
        if (adapter != null)
          adapter.notifyDataSetChanged(); 
        return unit;
      }
    } 
    Function0 onUnlocked = (Function0)object;
    SharedPreferences sharedPreferences = activity.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE);
    long l = System.currentTimeMillis();
    // 86400000 ms is 24 hours, so a call at time 1000 stores 86401000.
    l += 86400000L;
    SharedPreferences.Editor editor1 = sharedPreferences.edit();
    // The key is featureId followed by _expiry, so glow gives glow_expiry.
    editor1.putLong(featureId.concat("_expiry"), l);
    editor1.apply();
    Toast.makeText(activity, R.string.msg_unlocked_success, Toast.LENGTH_SHORT).show();
    // Runs after apply, which updates the in-memory preferences at once, so the follow-up can
    // already read the new expiry.
    onUnlocked.invoke();
    return unit;
  }
}
