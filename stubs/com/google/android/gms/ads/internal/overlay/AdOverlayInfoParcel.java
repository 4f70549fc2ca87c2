// Stands for the Mobile Ads SDK's internal ad overlay parcel
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdOverlayInfoParcel implements Parcelable {
    public int F;
    public Object x;
    public VersionInfo H;
    public c5.a_2 w;
    public com.google.android.gms.internal.ads.z70 P;
    public AdHost y;
    public zzc v;
    public e5.c_2 D;
    public String L;

    public static final class VersionInfo {
        public boolean y;
    }

    public interface AdHost {
        Activity h();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing here, while the SDK's overlay parcel writes its fields so it can be sent.
     */
    public void writeToParcel(Parcel dest, int flags) {}
}
