// Stands for play-services-location's internal availability request parcel (the served library's zzad is another class)
package com.google.android.gms.location;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzad_2 implements Parcelable {
    public zzad_2(boolean bypass, Object identity) {}

    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing here, while the real parcel writes its fields.
     */
    public void writeToParcel(Parcel dest, int flags) {}
}
