// Stands for Material's ViewUtils.OnApplyWindowInsetsListener under R8 names
package w7;

import android.view.View;

import androidx.core.view.WindowInsetsCompat;

import com.google.android.gms.internal.ads.qk0;

public interface d0_2 {
    WindowInsetsCompat p(View view, WindowInsetsCompat insets, qk0 padding);
}
