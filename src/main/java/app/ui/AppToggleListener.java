/*
 * Handles one row's switch by recording the new state on that row's AppInfo, then passing the
 * package name and state to the adapter's listener.
 */
package app.ui;

import android.widget.CompoundButton;

public final class AppToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final AppInfo appInfo;
    public final AppListAdapter adapter;

    public AppToggleListener(AppInfo appInfo, AppListAdapter appListAdapter) {
        this.appInfo = appInfo;
        this.adapter = appListAdapter;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        this.appInfo.enabled = checked;
        this.adapter.listener.invoke(this.appInfo.packageName, checked);
    }
}
