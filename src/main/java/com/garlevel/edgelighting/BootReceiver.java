/*
 * After the device finishes booting, asks the system to rebind NotificationService as a
 * notification listener; any other broadcast action is ignored.
 */
package com.garlevel.edgelighting;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;

import kotlin.jvm.internal.Intrinsics;

public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // areEqual is null-safe, so an intent with no action falls through and does nothing.
        if (Intrinsics.areEqual(action, "android.intent.action.BOOT_COMPLETED")) {
            try {
                NotificationListenerService.requestRebind(
                        new ComponentName(context, NotificationService.class)
                );
            } catch (Exception e) {
                // Any failure from requestRebind is printed rather than thrown, so onReceive
                // always returns normally.
                e.printStackTrace();
            }
        }
    }
}
