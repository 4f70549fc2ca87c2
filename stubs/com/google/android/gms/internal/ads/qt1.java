// Stands for androidx.core's ContentInfoCompat API 31 helpers (new ContentInfo.Builder, setFlags), filed under an ads name
package com.google.android.gms.internal.ads;

import android.content.ClipData;
import android.view.ContentInfo;

public final class qt1 {
    public static ContentInfo.Builder p(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void y(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
