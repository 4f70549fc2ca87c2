// Stands for the Mobile Ads SDK's internal IRewardedAd interface
package com.google.android.gms.internal.ads;

public interface qu {
}
