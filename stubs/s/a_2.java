// Stands for cardview's package-private RoundRectDrawable
package s;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public abstract class a_2 extends Drawable {
    public float a, e;
    public boolean f, g;

    public void b(Rect bounds) {}
}
