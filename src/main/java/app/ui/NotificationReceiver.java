/*
 * Broadcast receiver that acts on the notification service. One mode cancels the notification
 * whose key arrives with the dismiss action. The other mode, on device unlock, cancels the pending
 * reminder and stops the torch blinking.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.garlevel.edgelighting.NotificationService;

import java.util.Objects;

public final class NotificationReceiver extends BroadcastReceiver {
    // 0: dismiss action, 1: device unlocked
    public final int mode;
    public final NotificationService service;

    public NotificationReceiver(NotificationService notificationService, int mode) {
        super();
        this.mode = mode;
        this.service = notificationService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        NotificationService notificationService = this.service;
        switch (mode) {
            case 0:
                // Objects.equals tolerates a null intent or action, so such broadcasts are ignored
                // without throwing.
                String action = intent != null ? intent.getAction() : null;
                if (Objects.equals(action, "com.garlevel.edgelighting.ACTION_DISMISS")) {
                    String stringExtra = intent.getStringExtra("KEY");
                    // A dismiss intent without a KEY extra does nothing.
                    if (stringExtra != null) {
                        notificationService.cancelNotification(stringExtra);
                    }
                }
                return;
            default:
                if (Objects.equals(intent != null ? intent.getAction() : null, "android.intent.action.USER_PRESENT")) {
                    notificationService.cancelReminder();
                    // The blink is only stopped when a context is supplied, but the reminder is
                    // cancelled either way.
                    if (context != null) {
                        TorchController.stopBlink(context);
                    }
                }
                return;
        }
    }
}
