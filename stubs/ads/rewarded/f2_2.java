// Stands for the Mobile Ads SDK's per-format preload helper.
package ads.rewarded;

import android.app.Activity;

public final class f2_2 {
    public f2_2(Activity activity, com.google.android.gms.ads.AdFormat format) {
    }
}
