// Stands for play-services' internal binder proxy base
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.Parcel;

public class sg {
    public IBinder w;

    public Parcel l0() {
        return Parcel.obtain();
    }

    public void L0(Parcel data, int code) {}
}
