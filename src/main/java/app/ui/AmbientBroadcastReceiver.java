/*
 * Receives broadcasts on behalf of an AmbientActivity, with one receiver instance per action code.
 * Code 0 closes the activity when the screen turns off. Any other code reads a notification list
 * from an update broadcast and hands it to the activity's refreshNotifications. Broadcasts
 * carrying any other action string are ignored.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.garlevel.edgelighting.AmbientActivity;
import com.garlevel.edgelighting.NotificationModel;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AmbientBroadcastReceiver extends BroadcastReceiver {
    /**
     * Fixed at construction; 0 selects the screen-off handling and every other value selects the
     * notification-update handling.
     */
    public final int action;
    public final AmbientActivity activity;

    public AmbientBroadcastReceiver(AmbientActivity ambientActivity, int i) {
        this.action = i;
        this.activity = ambientActivity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.action;
        AmbientActivity ambientActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                if (Intrinsics.areEqual(intent.getAction(), "android.intent.action.SCREEN_OFF")) {
                    ambientActivity.finish();
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                if (Intrinsics.areEqual(intent.getAction(), "com.garlevel.edgelighting.UPDATE_NOTIFICATIONS")) {
                    // Android 13 and later use the typed overload and older releases use the
                    // untyped one. If the DATA extra is absent, the list is null and is passed on
                    // unchanged.
                    ArrayList parcelableArrayListExtra = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? intent.getParcelableArrayListExtra("DATA", NotificationModel.class) : intent.getParcelableArrayListExtra("DATA");
                    int i2 = AmbientActivity.defaultMode;
                    ambientActivity.refreshNotifications(parcelableArrayListExtra);
                    return;
                }
                return;
        }
    }
}
