package app.overlay;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.FontAction;

import callbacks.SettingsCallback;

import com.garlevel.edgelighting.EdgeGlowView;
import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

import java.util.Collection;

import kb.l_2;

import app.core.dispatch.i1_2;

/**
 * `kind` sets how first and second are cast. Kind 0 takes a StoreKeys and a String, kind 1 an
 * activity and a RecyclerView, and any other kind a vb.c_2 and the runnable to remove.
 */
public final class StylePreviewAction implements l_2 {
    public final int kind;
    public final Object first;
    public final Object second;

    public StylePreviewAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object g(Object prefs) {
        int kind = this.kind;
        xa.k_2 unit = xa.k_2.a;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                StoreKeys store = (StoreKeys) first;
                String value = (String) second;
                i1.b_2 mutablePrefs = (i1.b_2) prefs;
                store.getClass();
                // The value is written before update() runs, so update() sees it already in
                // mutablePrefs.
                mutablePrefs.d(StoreKeys.STRING_KEY, value);
                store.update(mutablePrefs, value);
                return null;
            case 1:
                SettingsActivity activity = (SettingsActivity) first;
                RecyclerView recyclerView = (RecyclerView) second;
                String selectedStyleId = (String) prefs;
                int i10 = SettingsActivity.NO_FLAGS;
                lb.h.e(selectedStyleId, "selectedStyleId");
                // Only these ids are gated. Any other style id is applied without a check.
                Collection premiumStyles = ya.i_2.R(new String[]{"GLITCH", "SCANNER", "SNAKE", "COLLISION", "SHOCKWAVE", "MORSE", "SPARK", "TIDE", "FIREBALL", "GALAXY", "STARFIELD", "BUBBLES"});
                boolean isPremium = premiumStyles.contains(selectedStyleId);
                boolean locked = false;
                if (isPremium) {
                    SharedPreferences premiumPrefs = activity.getSharedPreferences("EdgeLightingPremium", 0);
                    // A style stays locked while there is no subscription and its "<id>_expiry"
                    // time has passed. A missing expiry reads as 0, so a style that was never
                    // unlocked is locked.
                    if (!premiumPrefs.getBoolean("is_subscription_active", false) && System.currentTimeMillis() >= premiumPrefs.getLong(selectedStyleId.concat("_expiry"), 0L)) {
                        locked = true;
                    }
                }
                EdgeGlowView edgeGlowView = activity.previewView;
                if (edgeGlowView != null) {
                    // The preview always shows the chosen style. Only the saved "anim_style" waits
                    // for the unlock.
                    edgeGlowView.setStyle(selectedStyleId);
                    if (locked) {
                        activity.showUnlockDialog(selectedStyleId, R.string.unlock_style_title, R.string.unlock_style_msg, new FontAction(activity, recyclerView, selectedStyleId), new SettingsCallback(activity, 3, recyclerView));
                    } else {
                        SharedPreferences preferences = activity.getPrefs();
                        lb.h.d(preferences, "<get-prefs>(...)");
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("anim_style", selectedStyleId);
                        editor.apply();
                    }
                    return unit;
                } else {
                    lb.h.h("previewView");
                    throw null;
                }
            default:
                ((vb.c_2) first).x.removeCallbacks((i1_2) second);
                return unit;
        }
    }
}
