// Stands for the Mobile Ads SDK's internal IRewardedAdCreator binder proxy
package com.google.android.gms.internal.ads;

import android.os.IBinder;
import android.os.RemoteException;

import wrapper.ObjectWrapper;

public class uu {
    public uu(IBinder remote, String descriptor, int code) {}

    /**
     * Always null here; no binder call is made.
     */
    public IBinder I2(ObjectWrapper context, String adUnitId, vq params) throws RemoteException {
        return null;
    }
}
