// Stands for three internals under one name: RecyclerView's ChildHelper, datatransport's CreationContextFactory, play-services-appset's fallback client
package helpers;

import android.content.Context;
import android.view.View;

import app.overlay.OverlayLauncher;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import com.google.android.datatransport.runtime.time.Clock;

public class MultiHelper {
    public final ArrayList hiddenViews = new ArrayList();

    public MultiHelper(Context context, Clock wallClock, OverlayLauncher monotonicClock, int kind) {}

    /**
     * Reports no children here, whereas RecyclerView's ChildHelper counts its parent's children.
     */
    public int unfilteredChildCount() {
        return 0;
    }

    public View unfilteredChildAt(int index) {
        return null;
    }

    public Task requestTask() {
        return null;
    }
}
