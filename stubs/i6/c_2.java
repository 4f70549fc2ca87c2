// Stands for DynamiteModule.VersionPolicy under R8 names
package i6;

import android.content.Context;

import com.google.android.gms.internal.ads.j0_2;

public interface c_2 {
    j0_2 h(Context context, String moduleId, b_2 versions);
}
