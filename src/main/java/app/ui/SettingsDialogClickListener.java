/*
 * Dialog click listener whose mode picks the handling: a colour-mode choice, a purchase launch, or
 * passing the clicked index on to a callback.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

import kotlin.jvm.functions.Function1;
import app.core.dispatch.TaggedHandler;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dispatches on mode. activity is a SettingsActivity for modes 0 and 1 and a Function1
 * otherwise.
 */
public final class SettingsDialogClickListener implements DialogInterface.OnClickListener {
    public final Object activity;
    public final int mode;

    public SettingsDialogClickListener(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (this.mode) {
            case 0:
                SettingsActivity settingsActivity = (SettingsActivity) this.activity;
                // Item 1 maps to Preset and 2 to Custom. Every other index, including 0 and
                // negative button codes, maps to Rainbow.
                String str2 = i != 1 ? i != 2 ? "Rainbow" : "Custom" : "Preset";
                if (str2.equals("Custom")) {
                    // Custom is not saved here. Instead, the unlock dialog for
                    // feature_custom_colors receives PrefSetupTask action 1 and a lambda that does
                    // nothing.
                    settingsActivity.showUnlockDialog("feature_custom_colors", R.string.unlock_custom_title, R.string.unlock_custom_msg, new PrefSetupTask(settingsActivity, 1), () -> kotlin.Unit.INSTANCE);
                    return;
                }
                SharedPreferences prefs = settingsActivity.getPrefs();
                Intrinsics.checkNotNullExpressionValue(prefs, "<get-prefs>(...)");
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("color_mode", str2);
                edit.apply();
                settingsActivity.updateColorModeRows();
                return;
            case 1:
                SettingsActivity settingsActivity2 = (SettingsActivity) this.activity;
                // billingController must be initialised before this dialog is clicked; otherwise
                // the call throws.
                TaggedHandler taggedHandler = settingsActivity2.billingController;
                if (taggedHandler != null) {
                    taggedHandler.launchPurchaseFlow(settingsActivity2);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("billingManager");
                    throw null;
                }
            default:
                // Any mode other than 0 and 1 forwards the raw index, boxed as an Integer. This
                // matches what SettingsChangeCallback actions 0 and 1 cast obj to.
                Function1 valueCallback = (Function1) this.activity;
                valueCallback.invoke(Integer.valueOf(i));
                return;
        }
    }
}
