// Stands for play-services' parcel helper under R8 names (b = write, a = read)
package o6;

import android.os.Parcel;
import android.os.Parcelable;

public final class d_2 extends app.tagged.ParcelHelper {
    public static void b(Parcel parcel, Parcelable value) {
        writeParcelable(parcel, value);
    }

    public static Object a(Parcel parcel, Parcelable.Creator creator) {
        return readParcelable(parcel, creator);
    }
}
