// Stands for the Mobile Ads SDK's internal ad loader; with no ad server every load fails with no-fill (3)
package com.google.android.gms.internal.ads;

import android.content.Context;

import adcallback.LoadCallback;

public final class mt {
    public mt(Context context, int format, Object request) {}

    public void j(LoadCallback callback) {
        if (callback != null) {
            callback.onAdFailedToLoad(3);
        }
    }
}
