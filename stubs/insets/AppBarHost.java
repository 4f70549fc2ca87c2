// Stands for AppBarLayout's private last insets, status-bar foreground and top inset, as the merged code reads them
package insets;

import android.content.Context;
import android.view.View;

import androidx.core.view.WindowInsetsCompat;

public class AppBarHost extends View {
    public WindowInsetsCompat B;
    public Object S;

    public AppBarHost(Context context) {
        super(context);
    }

    public int getTopInset() {
        return B == null ? 0 : B.getSystemWindowInsetTop();
    }
}
