// Stands for DynamiteModule.VersionPolicy.IVersions under R8 names (e = local version, d = remote version)
package i6;

import android.content.Context;

public interface b_2 {
    int e(Context context, String moduleId);

    int d(Context context, String moduleId, boolean forceStaging);
}
