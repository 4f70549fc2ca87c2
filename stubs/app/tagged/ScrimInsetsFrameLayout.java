// Stands for Material's ScrimInsetsFrameLayout with its package-private insets (w), foreground (v) and onInsetsChanged (e)
package app.tagged;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.view.WindowInsetsCompat;

public class ScrimInsetsFrameLayout extends com.google.android.material.internal.ScrimInsetsFrameLayout {
    public Rect w;
    public Drawable v;

    public ScrimInsetsFrameLayout(Context context) {
        super(context);
    }

    public void e(WindowInsetsCompat insets) {
        onInsetsChanged(insets);
    }
}
