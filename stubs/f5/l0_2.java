// Stands for the Mobile Ads SDK's internal activity-start utilities
package f5;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.internal.ads.wc0;

public final class l0_2 {
    public static void w(Context context, Intent intent, wc0 tracker, String token) {
        context.startActivity(intent);
    }

    public static void u(Context context, Intent intent) {
        context.startActivity(intent);
    }

    public static void M(Context context, Intent intent) {}

    public int K(Context context, Uri uri, Bundle options) {
        return 0;
    }
}
