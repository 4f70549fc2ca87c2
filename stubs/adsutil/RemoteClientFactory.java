// Stands for the Mobile Ads SDK's internal dynamite loader and logger; no module is present here
package adsutil;

import android.content.Context;
import android.util.Log;

public final class RemoteClientFactory {
    public static RemoteClientFactory getInstance(Context context) {
        return new RemoteClientFactory();
    }

    public Object loadImpl(String className) {
        return null;
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
