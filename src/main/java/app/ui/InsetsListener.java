package app.ui;

import android.view.View;

import com.garlevel.edgelighting.AppSelectionActivity;
import com.garlevel.edgelighting.SettingsActivity;

public final class InsetsListener implements v0.p_2 {
    // 0: app selection screen, 1: settings screen
    public final int mode;
    /**
     * The view's top padding before any insets. Each pass adds the inset to this base, so repeated
     * passes do not pile up.
     */
    public final int topPadding;

    public InsetsListener(int topPadding, int mode) {
        this.mode = mode;
        this.topPadding = topPadding;
    }

    // Adds the top system inset to the view's original top padding and consumes the insets
    @Override
    public final v0.t1_2 t(View view, v0.t1_2 windowInsets) {
        switch (this.mode) {
            case 0:
                int flags = AppSelectionActivity.NO_FLAGS;
                l0.c_2 insets = windowInsets.a.f(519);
                view.setPadding(view.getPaddingLeft(), this.topPadding + insets.b, view.getPaddingRight(), view.getPaddingBottom());
                return v0.t1_2.b;
            default:
                int flags2 = SettingsActivity.NO_FLAGS;
                l0.c_2 insets2 = windowInsets.a.f(519);
                view.setPadding(view.getPaddingLeft(), this.topPadding + insets2.b, view.getPaddingRight(), view.getPaddingBottom());
                return v0.t1_2.b;
        }
    }
}
