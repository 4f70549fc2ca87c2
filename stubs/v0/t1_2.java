// Stands for androidx.core's WindowInsetsCompat under R8 names (a, b, c = system-window bottom, left, right)
package v0;

import androidx.core.view.WindowInsetsCompat;

public class t1_2 {
    public WindowInsetsCompat insets;

    public int a() {
        return insets.getSystemWindowInsetBottom();
    }

    public int b() {
        return insets.getSystemWindowInsetLeft();
    }

    public int c() {
        return insets.getSystemWindowInsetRight();
    }
}
