/*
 * Window insets listener that pushes a view below the system bars by growing its top padding. The
 * left, right and bottom paddings stay as they are.
 */
package app.ui;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.garlevel.edgelighting.AppSelectionActivity;
import com.garlevel.edgelighting.SettingsActivity;

public final class InsetsListener implements OnApplyWindowInsetsListener {
    // 0: app selection screen, 1: settings screen
    public final int mode;
    /**
     * Top padding the view had before any insets. It is stored so that repeated inset passes add
     * to this base value instead of stacking.
     */
    public final int topPadding;

    public InsetsListener(int topPadding, int mode) {
        this.mode = mode;
        this.topPadding = topPadding;
    }

    // Adds the top system inset to the view's original top padding and consumes the insets
    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        switch (this.mode) {
            case 0:
                Insets insets = windowInsets.getInsets(519);
                // For example, a base of 16 px and a top inset of 24 px gives a top padding of 40
                // px. Returning CONSUMED keeps the insets from reaching child views.
                view.setPadding(view.getPaddingLeft(), this.topPadding + insets.top, view.getPaddingRight(), view.getPaddingBottom());
                return WindowInsetsCompat.CONSUMED;
            default:
                Insets insets2 = windowInsets.getInsets(519);
                view.setPadding(view.getPaddingLeft(), this.topPadding + insets2.top, view.getPaddingRight(), view.getPaddingBottom());
                return WindowInsetsCompat.CONSUMED;
        }
    }
}
