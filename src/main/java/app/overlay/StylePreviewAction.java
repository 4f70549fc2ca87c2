/*
 * One Function1 whose kind picks one of three actions on the two captured objects. Kind 0 writes a
 * string preference and forwards it to the store. Kind 1 shows a chosen animation style in the
 * settings preview, then either saves it or asks the user to unlock it. Any other kind cancels a
 * pending callback. The invoke argument is preferences for kind 0 and the style id for kind 1, and
 * it is ignored otherwise.
 */
package app.overlay;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.FontAction;

import callbacks.SettingsCallback;

import com.garlevel.edgelighting.EdgeGlowView;
import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

import java.util.Collection;

import kotlin.jvm.functions.Function1;

import app.core.dispatch.i1_2;

public final class StylePreviewAction implements Function1 {
    public final int kind;
    public final Object first;
    public final Object second;

    public StylePreviewAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object prefs) {
        int kind = this.kind;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                StoreKeys store = (StoreKeys) first;
                String value = (String) second;
                androidx.datastore.preferences.core.MutablePreferences mutablePrefs = (androidx.datastore.preferences.core.MutablePreferences) prefs;
                store.getClass();
                mutablePrefs.set(StoreKeys.STRING_KEY, value);
                // update is called after the key is set, so it receives prefs that already hold
                // the new value, plus the same value again.
                store.update(mutablePrefs, value);
                return null;
            case 1:
                SettingsActivity activity = (SettingsActivity) first;
                RecyclerView recyclerView = (RecyclerView) second;
                String selectedStyleId = (String) prefs;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedStyleId, "selectedStyleId");
                // Only these twelve ids can ever be locked; any other id is saved without a check.
                Collection premiumStyles = kotlin.collections.CollectionsKt.listOf(new String[]{"GLITCH", "SCANNER", "SNAKE", "COLLISION", "SHOCKWAVE", "MORSE", "SPARK", "TIDE", "FIREBALL", "GALAXY", "STARFIELD", "BUBBLES"});
                boolean isPremium = premiumStyles.contains(selectedStyleId);
                boolean locked = false;
                if (isPremium) {
                    SharedPreferences premiumPrefs = activity.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE);
                    // A premium style is locked only when no subscription is active and its
                    // expiry, stored under id + "_expiry", has passed. A missing expiry reads as
                    // 0, so an id that was never unlocked is locked, while SPARK with a future
                    // expiry stays open.
                    if (!premiumPrefs.getBoolean("is_subscription_active", false) && System.currentTimeMillis() >= premiumPrefs.getLong(selectedStyleId.concat("_expiry"), 0L)) {
                        locked = true;
                    }
                }
                // The preview shows the style even when it is locked, and only saving anim_style
                // waits for the unlock dialog; a null previewView throws instead.
                EdgeGlowView edgeGlowView = activity.previewView;
                if (edgeGlowView != null) {
                    edgeGlowView.setStyle(selectedStyleId);
                    if (locked) {
                        activity.showUnlockDialog(selectedStyleId, R.string.unlock_style_title, R.string.unlock_style_msg, new FontAction(activity, recyclerView, selectedStyleId), new SettingsCallback(activity, 3, recyclerView));
                    } else {
                        SharedPreferences preferences = activity.getPrefs();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(preferences, "<get-prefs>(...)");
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("anim_style", selectedStyleId);
                        editor.apply();
                    }
                    return unit;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("previewView");
                    throw null;
                }
            default:
                ((vb.c_2) first).x.removeCallbacks((i1_2) second);
                return unit;
        }
    }
}
