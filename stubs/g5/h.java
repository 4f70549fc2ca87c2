// Stands for the Mobile Ads SDK's logger.
package g5;

import android.util.Log;

public final class h {
    public static void h(String message, Throwable t) {
        Log.e("Ads", message, t);
    }

    public static void g(String message) {
        Log.e("Ads", message);
    }

    public static void c(String message) {
        Log.i("Ads", message);
    }
}
