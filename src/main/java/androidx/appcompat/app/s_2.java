package androidx.appcompat.app;

import com.garlevel.edgelighting.SettingsActivity;

/** UI-thread steps by tag: 13 saves and shows the geocoded place name on the settings screen. */
public final class s_2 implements Runnable {
    private final Object owner;
    private final int tag;
    private final Object value;

    public s_2(Object owner, int tag, Object value) {
        this.owner = owner;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public void run() {
        if (tag == 13) {
            SettingsActivity activity = (SettingsActivity) owner;
            activity.getPrefs().edit().putString("location_name", (String) value).apply();
            SettingsActivity.setRowSubtitle(activity.rowUpdateLocation, (String) value);
        }
    }
}
