// Stands for play-services-location's internal location-update request parcel (the served library's zzei is another class)
package com.google.android.gms.internal.location;

import android.app.PendingIntent;

public final class zzei_2 {
    public zzei_2(int type, Object request, Object listener, Object callback, PendingIntent pendingIntent, Object callbackStub, Object tag) {}
}
