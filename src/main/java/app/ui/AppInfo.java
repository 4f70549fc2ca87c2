/*
 * Holds one installed app's display name, package name, icon and on/off flag for the app selection
 * list. Equality and hashing use all four fields, including the mutable enabled flag.
 */
package app.ui;

import android.graphics.drawable.Drawable;


import java.util.Objects;

public final class AppInfo {
    public final String appName;
    public final String packageName;
    public final Drawable icon;
    public boolean enabled;

    public AppInfo(String name, String packageName, Drawable drawable, boolean enabled) {
        this.appName = name;
        this.packageName = packageName;
        this.icon = drawable;
        this.enabled = enabled;
    }

    public final String toString() {
        return "AppInfo(name=" + this.appName + ", packageName=" + this.packageName + ", icon=" + this.icon + ", isEnabled=" + this.enabled + ")";
    }

    /**
     * Chains the four field hashes by multiplying by 31. appName and icon are dereferenced
     * directly, so both must be non-null here, while packageName goes through Objects.hashCode.
     */
    public final int hashCode() {
        int nameHash = this.appName.hashCode() * 31;
        int packageHash = (nameHash + Objects.hashCode(this.packageName)) * 31;
        int iconHash = (this.icon.hashCode() + packageHash) * 31;
        return Boolean.hashCode(this.enabled) + iconHash;
    }

    /**
     * Since enabled takes part in the comparison, two entries for the same package stop being
     * equal once one of them is toggled.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AppInfo)) {
            return false;
        }
        AppInfo appInfo = (AppInfo) other;
        if (!Objects.equals(this.appName, appInfo.appName) || !Objects.equals(this.packageName, appInfo.packageName) || !Objects.equals(this.icon, appInfo.icon) || this.enabled != appInfo.enabled) {
            return false;
        }
        return true;
    }
}
