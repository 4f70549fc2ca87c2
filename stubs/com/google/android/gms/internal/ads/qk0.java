// Stands for Material's ViewUtils.RelativePadding (start, top, end, bottom under their R8 names)
package com.google.android.gms.internal.ads;

public final class qk0 {
    public int a, b, c, d;
}
