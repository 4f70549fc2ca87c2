/*
 * Saves an int chosen from a swatch row under prefKey. It then calls
 * SettingsActivity.updateSwatchSelection with the container, anchor, items and value so the row's
 * highlight matches what was saved.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.garlevel.edgelighting.SettingsActivity;

import java.util.List;

public final class IntPrefSaver implements kotlin.jvm.functions.Function1 {
    public final LinearLayout container;
    public final List items;
    public final View anchor;
    public final String prefKey;
    public final SettingsActivity activity;

    public IntPrefSaver(SettingsActivity activity, String prefKey, LinearLayout container, View anchor, List items) {
        super();
        this.activity = activity;
        this.prefKey = prefKey;
        this.container = container;
        this.anchor = anchor;
        this.items = items;
    }

    @Override
    public final Object invoke(Object obj) {
        // Unboxing the argument throws NullPointerException on null and ClassCastException on a
        // non-Integer, before anything is written.
        int it = (Integer) obj;
        SharedPreferences.Editor editor = this.activity.getPrefs().edit().putInt(this.prefKey, it);
        editor.apply();
        SettingsActivity.updateSwatchSelection(this.container, this.anchor, this.items, it);
        return kotlin.Unit.INSTANCE;
    }
}
