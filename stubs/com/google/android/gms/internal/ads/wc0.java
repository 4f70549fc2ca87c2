// Stands for the Mobile Ads SDK's internal launch-tracking object
package com.google.android.gms.internal.ads;

public final class wc0 {
}
