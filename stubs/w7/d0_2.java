// Stands for Material's ViewUtils.OnApplyWindowInsetsListener under R8 names
package w7;

import android.view.View;

import com.google.android.gms.internal.ads.qk0;

import v0.t1_2;

public interface d0_2 {
    t1_2 p(View view, t1_2 insets, qk0 padding);
}
