// Stands for the Mobile Ads SDK's internal verbose logger
package f5;

import android.util.Log;

public final class g0_2 {
    public static void l(String message) {
        Log.v("Ads", message);
    }
}
