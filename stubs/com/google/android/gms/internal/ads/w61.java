// Stands for the Mobile Ads SDK's internal banner supplier
package com.google.android.gms.internal.ads;

import banner.BannerAd;

public interface w61 {
    BannerAd a();
}
