// Stands for the Mobile Ads SDK's internal overlay-opened listener
package com.google.android.gms.internal.ads;

public interface z70 {
    void I();
}
