/*
 * Handles clicks from settings dialogs and from a flashlight switch row, and the action code
 * decides the behaviour. Action 0 turns the flashlight feature on through the activity's unlock
 * dialog, or turns it off at once by saving false and refreshing the row's enabled look. Action 1
 * closes a dialog, fades the two views out and starts a purchase on the activity's billing
 * controller. Every other code closes the dialog, fades the views and then runs the confirmation
 * callback.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

import app.core.dispatch.TaggedHandler;

/**
 * Click handler for dialog buttons; the action fixes the field types. 0 expects a SwitchCompat
 * target and a SettingsActivity payload. 1 expects a dialog and a SettingsActivity. Any other
 * expects a dialog and a Function0 payload.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final View anchor;
    public final Object payload;
    public final View seekBar;
    public final KeyEvent.Callback target;

    public DialogClickListener(KeyEvent.Callback callback, Object obj, View view, View secondView, int action) {
        this.action = action;
        this.target = callback;
        this.payload = obj;
        this.anchor = view;
        this.seekBar = secondView;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        View seekBar = this.seekBar;
        View anchor = this.anchor;
        Object obj = this.payload;
        KeyEvent.Callback callback = this.target;
        switch (i) {
            case 0: {
                SwitchCompat toggle = (SwitchCompat) callback;
                SettingsActivity activity = (SettingsActivity) obj;
                // A tap on the switch itself has already flipped it, and flipping it back restores
                // the earlier state. After this line, isChecked is the state from before the tap,
                // whether the switch or the row was tapped.
                if (view == toggle) toggle.toggle();
                // The switch was off, so turning it on waits for the unlock dialog.
                // FlashlightToggleAction goes in as one action. SwitchDisabler with mode 3 goes in
                // as the other and only unchecks the switch.
                if (!toggle.isChecked()) {
                    activity.showUnlockDialog(
                        "feature_flashlight",
                        R.string.unlock_flashlight_title,
                        R.string.unlock_flashlight_msg,
                        new FlashlightToggleAction(toggle, activity, anchor, (SeekBar) seekBar),
                        new SwitchDisabler(toggle, 3)
                    );
                    return;
                }
                // The switch was on, so it is turned off with no dialog, the false value is saved,
                // and the row is refreshed with the same views.
                toggle.setChecked(false);
                SharedPreferences prefs = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs, "<get-prefs>(...)");
                SharedPreferences.Editor edit = prefs.edit();
                edit.putBoolean("flashlight_enabled", false);
                edit.apply();
                SettingsActivity.applyRowEnabled(toggle, anchor, (SeekBar) seekBar);
                return;
            }
            case 1: {
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) callback;
                SettingsActivity activity2 = (SettingsActivity) obj;
                dialog.dismiss();
                // The views are faded before the purchase flow starts, so they fade whether or not
                // a controller exists.
                SettingsActivity.fadeViews(anchor, seekBar, false);
                TaggedHandler taggedHandler = activity2.billingController;
                // A null controller is reported as an uninitialized billingManager property and
                // throws, and no purchase starts.
                if (taggedHandler != null) {
                    taggedHandler.launchPurchaseFlow(activity2);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("billingManager");
                    throw null;
                }
            }
            default: {
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) callback;
                kotlin.jvm.functions.Function0 onConfirm = (kotlin.jvm.functions.Function0) obj;
                dialog.dismiss();
                SettingsActivity.fadeViews(anchor, seekBar, false);
                // The callback runs only after the dialog is dismissed and the views are faded.
                onConfirm.invoke();
                return;
            }
        }
    }
}
