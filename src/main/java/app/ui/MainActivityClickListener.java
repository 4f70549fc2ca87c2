/*
 * Click listener for MainActivity whose action code picks the behaviour. Code 0 shows a battery
 * instruction dialog, and code 1 clears the reminder-revoked warning flag and hides its banner.
 * Codes 2 to 5, plus any other value, open SettingsActivity; each launch uses the same activity
 * with a different MODE string.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.garlevel.edgelighting.MainActivity;
import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MainActivityClickListener implements View.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                LayoutInflater inflater = activity.getLayoutInflater();
                // Inflated with a null parent because the dialog supplies its own container, so
                // the root's layout parameters from the XML are not applied.
                View dialogView = inflater.inflate(R.layout.dialog_battery_instruction, (ViewGroup) null);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.RoundedDialogTheme);
                builder.setView(dialogView);
                builder.setCancelable(true);
                AlertDialog create = builder.create();
                // getWindow can return null, hence the check. The transparent background leaves
                // only the inflated layout's own background visible.
                Window window = create.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }
                ((Button) dialogView.findViewById(R.id.dialogButton)).setOnClickListener(new ActionClickListener(create, 3, activity));
                ((Button) dialogView.findViewById(R.id.btnCancel)).setOnClickListener(new DialogDismissListener(create, 0));
                // Kept on the activity so the dialog can still be reached after this method
                // returns. The buttons wired above use ActionClickListener action 3 and
                // DialogDismissListener.
                activity.permissionDialog = create;
                create.show();
                return;
            case 1:
                SharedPreferences sharedPreferences = activity.getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // warn_reminder_revoked is stored as false before the banner is hidden. A
                // layoutReminderWarning that was never assigned throws instead.
                edit.putBoolean("warn_reminder_revoked", false);
                edit.apply();
                View view2 = activity.layoutReminderWarning;
                if (view2 != null) {
                    view2.setVisibility(View.GONE);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutReminderWarning");
                    throw null;
                }
            case 2:
                Intent intent = new Intent(activity, SettingsActivity.class);
                intent.putExtra("MODE", "CORE");
                activity.startActivity(intent);
                return;
            case 3:
                Intent intent2 = new Intent(activity, SettingsActivity.class);
                intent2.putExtra("MODE", "LIGHTING");
                activity.startActivity(intent2);
                return;
            case 4:
                Intent intent3 = new Intent(activity, SettingsActivity.class);
                intent3.putExtra("MODE", "APPEARANCE");
                activity.startActivity(intent3);
                return;
            case 5:
                Intent intent4 = new Intent(activity, SettingsActivity.class);
                intent4.putExtra("MODE", "NOTIFICATIONS");
                activity.startActivity(intent4);
                return;
            // Handles action 6 and every other value not matched above, opening the WEATHER mode.
            default:
                Intent intent5 = new Intent(activity, SettingsActivity.class);
                intent5.putExtra("MODE", "WEATHER");
                activity.startActivity(intent5);
                return;
        }
    }
}
