/*
 * Kotlin function object that opens a system settings screen for MainActivity. Action 0 opens the
 * overlay permission screen, and any other value opens notification listener access.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;

import com.garlevel.edgelighting.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsIntentLauncher implements Function0<Unit> {
    public final int action;
    public final MainActivity activity;

    public SettingsIntentLauncher(MainActivity mainActivity, int i) {
        this.action = i;
        this.activity = mainActivity;
    }

    @Override
    public final Unit invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.action;
        MainActivity mainActivity = this.activity;
        switch (i) {
            case 0:
                // The package: URI points the screen at this app's own entry.
                mainActivity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + mainActivity.getPackageName())));
                return unit;
            default:
                // No data URI is given, so the general notification listener list opens.
                mainActivity.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
                return unit;
        }
    }
}
