/*
 * Acts as a lazy initializer for two kinds of owner. The tag chosen at construction decides what
 * invoke computes, and the owner must be of the matching type or the cast throws.
 */
package app.ui;

import android.content.Context;
import com.garlevel.edgelighting.AdManager;
import com.garlevel.edgelighting.AppSelectionActivity;
import com.garlevel.edgelighting.Constants;

import kotlin.jvm.functions.Function0;

/** Lazy values by tag: 5 the rewarded ad unit id of an AdManager, 6 the prefs holding allowed_apps. */
public final class LazyValueProvider implements Function0 {
    private final int tag;
    private final Object owner;

    public LazyValueProvider(int tag, Object owner) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Every tag other than 5 falls through to the preferences branch, so tag 6 is the default
        // case rather than a checked one.
        if (tag == 5) return ((AdManager) owner).productionId;
        return ((AppSelectionActivity) owner).getSharedPreferences(Constants.PREFS_NAME, Context.MODE_PRIVATE);
    }
}
