// Stands for play-services-location's internal location receiver parcel (the served library's zzee is another class)
package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class zzee_2 implements Parcelable {
    public zzee_2(int type, Object key, Object callback, PendingIntent pendingIntent, Object tag) {}

    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing here, while the real parcel writes its fields.
     */
    public void writeToParcel(Parcel dest, int flags) {}
}
