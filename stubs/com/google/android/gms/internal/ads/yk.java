// Stands for the Mobile Ads SDK's flag registry.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class yk {
    public static final uk sc = new uk(), tc = new uk();
    public static final uk qe = new uk(), n5 = new uk(), m5 = new uk();

    public static void a(Context context) {
    }
}
