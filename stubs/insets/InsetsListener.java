// Stands for androidx.core's OnApplyWindowInsetsListener over the R8-named insets type
package insets;

import android.view.View;

import v0.t1_2;

public interface InsetsListener {
    t1_2 onApplyWindowInsets(View view, t1_2 insets);
}
