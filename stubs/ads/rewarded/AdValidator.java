// Stands for the Mobile Ads SDK's internal context check
package ads.rewarded;

import android.content.Context;

public final class AdValidator {
    public static void checkContext(Context context, String format) {}
}
