/*
 * Rebuilds a NotificationModel from a Parcel, as needed for the INITIAL_DATA and DATA list extras.
 */
package parcel;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Parcel;
import android.os.Parcelable;

import com.garlevel.edgelighting.NotificationModel;

public final class ParcelCreator implements Parcelable.Creator<NotificationModel> {

    public ParcelCreator(int tag) {
    }

    @Override
    public NotificationModel createFromParcel(Parcel in) {
        // Fields are read as key, package, title, text, clearable, time, reply intent and remote
        // input, and must match the order they were written. A mismatch shifts every later field.
        // The boolean travels as an int, where nonzero means true.
        return new NotificationModel(in.readString(), in.readString(), in.readString(), in.readString(),
                in.readInt() != 0, in.readLong(),
                in.readParcelable(PendingIntent.class.getClassLoader()),
                in.readParcelable(RemoteInput.class.getClassLoader()));
    }

    @Override
    public NotificationModel[] newArray(int size) {
        return new NotificationModel[size];
    }
}
