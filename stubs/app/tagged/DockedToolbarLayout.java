// Stands for Material's DockedToolbarLayout with its private inset flags (w bottom, v top) and gravity check (a)
package app.tagged;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class DockedToolbarLayout extends com.google.android.material.dockedtoolbar.DockedToolbarLayout {
    public Boolean w, v;

    public DockedToolbarLayout(Context context) {
        super(context);
    }

    public static boolean a(DockedToolbarLayout toolbar, ViewGroup.LayoutParams lp, int gravity) {
        return lp instanceof FrameLayout.LayoutParams && (((FrameLayout.LayoutParams) lp).gravity & gravity) == gravity;
    }
}
