// Stands for the Mobile Ads SDK's rewarded ad (RewardedAd); with no ad server every load fails with no-fill (3).
package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

public final class zu {
    public final zu c = this;
    public v4.s_2 v;

    public static void a(Context context, String adUnitId, v4.f_2 request, h5.b_2 callback) {
        callback.a(new v4.i_2(3, "No fill."));
    }

    public void b(Activity activity, OnUserEarnedRewardListener listener) {
    }
}
