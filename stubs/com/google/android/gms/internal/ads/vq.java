// Stands for the Mobile Ads SDK's adapter request parameters.
package com.google.android.gms.internal.ads;

public final class vq {
}
