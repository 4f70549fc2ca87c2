/*
 * Holds one notification as an immutable value that can cross process boundaries. equals and
 * hashCode compare every field, so two instances with the same contents are treated as one entry.
 * writeToParcel writes the fields in a fixed order, and whatever reads the parcel must consume
 * them in that same order.
 */
package com.garlevel.edgelighting;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import parcel.ParcelCreator;

public final class NotificationModel implements Parcelable {
    /**
     * Parcelable requires this static field; its reading order must match writeToParcel exactly.
     */
    public static final Creator<NotificationModel> CREATOR = new ParcelCreator(18);
    public final String key;
    public final String packageName;
    public final String title;
    public final String message;
    public final boolean isClearable;
    public final long timestamp;
    public final PendingIntent replyIntent;
    public final RemoteInput remoteInput;

    public NotificationModel(String key, String packageName, String title, String message, boolean isClearable, long timestamp, PendingIntent replyIntent, RemoteInput remoteInput) {
        this.key = key;
        this.packageName = packageName;
        this.title = title;
        this.message = message;
        this.isClearable = isClearable;
        this.timestamp = timestamp;
        this.replyIntent = replyIntent;
        this.remoteInput = remoteInput;
    }

    @Override
    public int hashCode() {
        // key is dereferenced directly, so hashCode requires a non-null key, while the other
        // object fields go through null-safe calls.
        int result = key.hashCode() * 31;

        // Each step adds a field's hash and multiplies by 31; int overflow simply wraps, which is
        // harmless for a hash.
        result = (result + Objects.hashCode(packageName)) * 31;
        result = (result + Objects.hashCode(title)) * 31;
        result = (result + Objects.hashCode(message)) * 31;

        // Boolean.hashCode gives 1231 for true and 1237 for false.
        result = (Boolean.hashCode(isClearable) + result) * 31;

        // Long.hashCode folds the value as (int) (value ^ (value >>> 32)), so both halves of the
        // timestamp count.
        result = (Long.hashCode(timestamp) + result) * 31;

        // replyIntent and remoteInput are nullable
        result = (result + (replyIntent == null ? 0 : replyIntent.hashCode())) * 31;
        return result + (remoteInput == null ? 0 : remoteInput.hashCode());
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NotificationModel(key=");
        sb.append(key);
        sb.append(", packageName=");
        sb.append(packageName);
        sb.append(", title=");
        sb.append(title);
        sb.append(", message=");
        sb.append(message);
        sb.append(", isClearable=");
        sb.append(isClearable);
        sb.append(", timestamp=");
        sb.append(timestamp);
        sb.append(", replyIntent=");
        sb.append(replyIntent);
        sb.append(", remoteInput=");
        sb.append(remoteInput);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // Reports no special contents, such as file descriptors, to the platform.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationModel)) {
            return false;
        }

        NotificationModel that = (NotificationModel) other;

        // areEqual treats two nulls as equal, so fields with null values still compare
        // consistently with hashCode.
        if (!Intrinsics.areEqual(this.key, that.key)) return false;
        if (!Intrinsics.areEqual(this.packageName, that.packageName)) return false;
        if (!Intrinsics.areEqual(this.title, that.title)) return false;
        if (!Intrinsics.areEqual(this.message, that.message)) return false;
        if (this.isClearable != that.isClearable) return false; // boolean primitive comparison

        if (this.timestamp != that.timestamp) return false; // long primitive comparison

        // PendingIntent equality depends on the platform's equals, which matches two intents that
        // represent the same operation.
        if (!Intrinsics.areEqual(this.replyIntent, that.replyIntent)) return false;
        if (!Intrinsics.areEqual(this.remoteInput, that.remoteInput)) return false;

        return true;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(packageName);
        dest.writeString(title);
        dest.writeString(message);
        // The boolean is written as an int, 1 or 0, so the reader must turn that int back into a
        // boolean.
        dest.writeInt(isClearable ? 1 : 0);
        dest.writeLong(timestamp);
        // writeParcelable records a null marker when a field is null, so the nullable reply fields
        // still occupy their place in the sequence.
        dest.writeParcelable(replyIntent, flags);
        dest.writeParcelable(remoteInput, flags);
    }
}
