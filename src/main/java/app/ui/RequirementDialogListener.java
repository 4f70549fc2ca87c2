/*
 * Opens a custom dialog that explains a requirement, using the message resource given at
 * construction. The layout is inflated first and the dialog is built from it. Its buttons are then
 * wired to that dialog, and finally it is shown.
 */
package app.ui;

import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

public final class RequirementDialogListener implements View.OnClickListener {
    public final SettingsActivity activity;
    public final int messageRes;

    public RequirementDialogListener(SettingsActivity settingsActivity, int messageRes) {
        this.activity = settingsActivity;
        this.messageRes = messageRes;
    }

    @Override
    public final void onClick(View v) {
        View viewInflate = this.activity.getLayoutInflater().inflate(R.layout.dialog_requirement, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.RoundedDialogTheme);
        builder.setView(viewInflate);
        builder.setCancelable(true);
        // The dialog is created before the buttons are wired because both button listeners receive
        // it. The title is always the privacy requirement title; only the message changes from one
        // listener to another.
        AlertDialog dialog = builder.create();
        ((TextView) viewInflate.findViewById(R.id.dialogTitle)).setText(R.string.req_privacy_title);
        ((TextView) viewInflate.findViewById(R.id.dialogMessage)).setText(this.messageRes);
        Button button = (Button) viewInflate.findViewById(R.id.btnOpenSettings);
        TextView textView = (TextView) viewInflate.findViewById(R.id.btnCancel);
        SettingsActivity settingsActivity = this.activity;
        int messageRes = this.messageRes;
        // Without the hardware there is nothing to open, so only a close button is shown
        if (messageRes == R.string.req_privacy_no_hw_msg) {
            button.setVisibility(View.GONE);
            textView.setText(settingsActivity.getString(R.string.btn_close));
            textView.setTextSize(16.0f);
            textView.setTextColor(Color.WHITE);
        } else {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new SettingsLinkListener(dialog, settingsActivity, 0));
        }
        // The cancel text is wired in both cases, so it is the only working control when the
        // settings button is hidden.
        textView.setOnClickListener(new DialogDismissListener(dialog, 1));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background means the window adds no backdrop of its own around
            // the inflated layout.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }
}
