/*
 * Reports the result of an ad request. When limitReached is true, a dialog offers a subscription
 * through SettingsDialogClickListener code 1 and the message is not shown; otherwise the message
 * appears as a short toast.
 */
package app.ui;

import android.widget.Toast;

import com.garlevel.edgelighting.R;
import com.garlevel.edgelighting.SettingsActivity;

public final class ShowLimitMessage implements kotlin.jvm.functions.Function2 {
    public final SettingsActivity activity;
    public final kotlin.jvm.functions.Function0 onDone;

    public ShowLimitMessage(SettingsActivity activity, kotlin.jvm.functions.Function0 onDone) {
        super();
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke(Object message, Object limitReached) {
        String it = (String) message;
        boolean limit = (Boolean) limitReached;
        if (limit) {
            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.activity, R.style.RoundedDialogTheme);
            builder.setTitle(R.string.dialog_limit_title);
            builder.setMessage(R.string.dialog_limit_message);
            builder.setPositiveButton(R.string.btn_subscribe_short, new SettingsDialogClickListener(1, this.activity));
            builder.setNegativeButton(android.R.string.ok, null);
            builder.show();
        } else {
            Toast.makeText(this.activity, it, Toast.LENGTH_SHORT).show();
        }
        // Runs in both branches, right after show returns rather than when the dialog closes,
        // since AlertDialog.show does not wait for the user.
        this.onDone.invoke();
        return kotlin.Unit.INSTANCE;
    }
}
