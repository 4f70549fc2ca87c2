// Stands for play-services-location's internal service binder proxy
package app.tagged;

import android.os.Parcel;

import com.google.android.gms.internal.ads.sg;
import com.google.android.gms.internal.location.zzei_2;

public class LocationService extends sg {
    /**
     * Returns an empty parcel here; no binder call is made.
     */
    public Parcel F0(Parcel data, int code) {
        return Parcel.obtain();
    }

    public void updateLocation(zzei_2 data) {}
}
