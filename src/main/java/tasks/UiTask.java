/*
 * A Runnable posted after the premium state changes; the tag picks the kind of screen, and target
 * must be that activity.
 */
package tasks;

import com.garlevel.edgelighting.MainActivity;

/** Refreshes a screen on the UI thread after the premium state changed: 21 the home screen, 22 the settings screen. */
public final class UiTask implements Runnable {
    public final int tag;
    public final Object target;

    public UiTask(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    @Override
    public void run() {
        // Every tag other than 22 takes the home-screen path, so 21 is the default case rather
        // than a checked one.
        if (tag == 22) {
            ((com.garlevel.edgelighting.SettingsActivity) target).enforceLockedFeatures();
            return;
        }
        MainActivity activity = (MainActivity) target;
        activity.applyFeatureLocks();
        activity.applyGlowColors();
    }
}
