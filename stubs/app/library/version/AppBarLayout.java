// Stands for AppBarLayout's private last insets, status-bar foreground and top inset under the R8 names this package reads
package app.library.version;

import android.content.Context;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public class AppBarLayout extends View {
    public WindowInsetsCompat B;
    public Object S;

    public AppBarLayout(Context context) {
        super(context);
    }

    /**
     * Always 0 here; AppBarLayout gives its last insets' top inset.
     */
    public int getTopInset() {
        return 0;
    }
}
