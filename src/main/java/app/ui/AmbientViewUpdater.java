/*
 * Runnable that performs one of five view changes on an AmbientActivity, chosen by the action code
 * given at construction, so one class can be posted for different steps. Codes 0 to 3 are handled
 * explicitly, and any other value calls hideMessagePager.
 */
package app.ui;

import android.view.View;

import com.garlevel.edgelighting.AmbientActivity;
import com.garlevel.edgelighting.R;

import kotlin.jvm.internal.Intrinsics;

public final class AmbientViewUpdater implements Runnable {
    public final int action;
    public final AmbientActivity activity;

    public AmbientViewUpdater(AmbientActivity ambientActivity, int i) {
        this.action = i;
        this.activity = ambientActivity;
    }

    @Override
    public final void run() {
        AmbientActivity ambientActivity = this.activity;
        // Codes 0 and 1 make the pager invisible, and 1 also hides the notification list. Code 2
        // removes the detail overlay and calls scheduleHide, and code 3 calls hideAmbient.
        switch (this.action) {
            case 0:
                View view = ambientActivity.viewPager;
                if (view != null) {
                    view.setVisibility(View.INVISIBLE);
                    return;
                } else {
                    // Reaching this means viewPager was never assigned; the call always throws, so
                    // the throw after it never executes.
                    Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                    throw null;
                }
            case 1:
                View view2 = ambientActivity.viewPager;
                if (view2 != null) {
                    view2.setVisibility(View.INVISIBLE);
                    View findViewById = ambientActivity.findViewById(R.id.recyclerNotifications);
                    findViewById.setVisibility(View.INVISIBLE);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewPager");
                throw null;
            case 2:
                View view3 = ambientActivity.detailOverlay;
                if (view3 != null) {
                    // GONE rather than INVISIBLE, so the overlay no longer takes up space in the
                    // layout.
                    view3.setVisibility(View.GONE);
                    ambientActivity.scheduleHide();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("detailOverlay");
                    throw null;
                }
            case 3:
                int i2 = AmbientActivity.defaultMode;
                ambientActivity.hideAmbient();
                return;
            default:
                int i3 = AmbientActivity.defaultMode;
                ambientActivity.hideMessagePager();
                return;
        }
    }
}
