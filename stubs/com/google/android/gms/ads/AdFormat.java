// Stands for the Mobile Ads SDK's AdFormat (the SDK is not served here).
package com.google.android.gms.ads;

public enum AdFormat { INTERSTITIAL, REWARDED, APP_OPEN_AD }
