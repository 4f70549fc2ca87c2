/*
 * A Runnable posted to perform one of two UI updates, chosen by tag. For 12, value holds the glow
 * view and owner is not read. For 13, owner is the settings activity and value is the place name.
 * The two checks are independent, but a single tag matches at most one of them.
 */
package app.ui;

import android.view.RoundedCorner;
import android.view.WindowInsets;

import com.garlevel.edgelighting.EdgeGlowView;
import com.garlevel.edgelighting.SettingsActivity;

/** UI-thread steps by tag: 12 fits the glow's corners to the screen's rounded corners (API 31), 13 saves and shows the geocoded place name on the settings screen. */
public final class UiThreadAction implements Runnable {
    private final Object owner;
    private final int tag;
    private final Object value;

    public UiThreadAction(Object owner, int tag, Object value) {
        this.owner = owner;
        this.tag = tag;
        this.value = value;
    }

    @Override
    public void run() {
        if (tag == 12) {
            EdgeGlowView view = (EdgeGlowView) value;
            WindowInsets insets = view.getRootWindowInsets();
            // Insets are null before the view is attached. In that case, or when the display
            // reports no rounded corner, the view keeps its current radius.
            RoundedCorner corner = insets == null ? null : insets.getRoundedCorner(RoundedCorner.POSITION_TOP_LEFT);
            if (corner != null) {
                // One radius, read from the top-left corner, stands for the whole view.
                view.cornerRadius = corner.getRadius();
                // The path is rebuilt, then the shaders, then the view is invalidated, so the next
                // draw uses the new radius.
                view.buildEdgePath();
                view.updateShaders();
                view.invalidate();
            }
        }
        if (tag == 13) {
            SettingsActivity activity = (SettingsActivity) owner;
            // apply writes in the background, so the subtitle updates without waiting for the
            // disk.
            activity.getPrefs().edit().putString("location_name", (String) value).apply();
            SettingsActivity.setRowSubtitle(activity.rowUpdateLocation, (String) value);
        }
    }
}
