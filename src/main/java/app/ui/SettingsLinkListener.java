/*
 * Dismisses a dialog and then opens a system settings screen chosen by mode. Mode 0 opens security
 * settings. Any other mode opens the exact-alarm permission screen for this app's package. If
 * starting the chosen screen throws, it opens the general settings screen instead.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import com.garlevel.edgelighting.SettingsActivity;

public final class SettingsLinkListener implements View.OnClickListener {
  public final int mode;
  
  public final AlertDialog dialog;
  
  public final SettingsActivity activity;
  
  public SettingsLinkListener(AlertDialog dialog, SettingsActivity activity, int mode) {
    this.mode = mode;
    this.dialog = dialog;
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View clicked) {
    int mode = this.mode;
    Context activity = this.activity;
    // The dialog is dismissed before each launch, so it closes even if the launch fails.
    AppCompatDialog dialog = this.dialog;
    switch (mode) {
      case 0: {
        dialog.dismiss();
        try {
          // startActivity throws when no activity handles the action; catching Exception covers
          // that case and any other launch failure.
          activity.startActivity(new Intent("android.settings.SECURITY_SETTINGS"));
        } catch (Exception exception) {
          activity.startActivity(new Intent("android.settings.SETTINGS"));
        } 
        return;
      }
    } 
    dialog.dismiss();
    try {
      Intent intent = new Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM");
      // The URI is package: followed by the app's package name, pointing the screen at this app's
      // own entry.
      intent.setData(Uri.parse("package:" + activity.getPackageName()));
      activity.startActivity(intent);
    } catch (Exception exception) {
      // The fallback launch has no catch, so a failure here propagates to the caller.
      activity.startActivity(new Intent("android.settings.SETTINGS"));
    } 
  }
}
