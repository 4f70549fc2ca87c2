// Stands for the Mobile Ads SDK's initialization flags; both read false.
package com.google.android.gms.internal.ads;

public final class zl {
    public static final zl a = new zl(), b = a, j = a;

    public Object q() {
        return Boolean.FALSE;
    }
}
