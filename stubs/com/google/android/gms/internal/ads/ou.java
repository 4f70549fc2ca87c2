// Stands for the Mobile Ads SDK's internal IRewardedAd binder proxy
package com.google.android.gms.internal.ads;

import android.os.IBinder;

public final class ou implements qu {
    public ou(IBinder remote) {}
}
