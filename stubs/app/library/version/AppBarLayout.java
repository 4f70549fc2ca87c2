// Stands for AppBarLayout's private last insets, status-bar foreground and top inset under the R8 names this package reads
package app.library.version;

import android.content.Context;
import android.view.View;

import v0.t1_2;

public class AppBarLayout extends View {
    public t1_2 B;
    public Object S;

    public AppBarLayout(Context context) {
        super(context);
    }

    public int getTopInset() {
        return 0;
    }
}
