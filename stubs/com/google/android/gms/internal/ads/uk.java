// Stands for a Mobile Ads SDK flag.
package com.google.android.gms.internal.ads;

public final class uk {
}
