/*
 * Second stage of a location lookup on the settings screen. Registered as the failure listener of
 * a current-location request, it falls back to the last known location. Both outcomes reach the
 * same LocationCallback in mode 1. On success it is wrapped by ColorCallback tag 24, which passes
 * the result straight through.
 */
package listeners;

import androidx.annotation.NonNull;

import app.ui.LocationCallback;
import app.ui.SettingsCallback;

import callbacks.ColorCallback;

import com.garlevel.edgelighting.SettingsActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.tasks.OnFailureListener;

/** Tag 6: when the current location fails, the last known location goes the same way (failing too, the GPS error shows). */
public final class LocationFailureListener implements OnFailureListener {
    public final FusedLocationProviderClient client;
    public final SettingsCallback callback;
    public final SettingsActivity activity;
    public final int tag;

    public LocationFailureListener(FusedLocationProviderClient client, SettingsCallback callback, SettingsActivity activity, int tag) {
        this.client = client;
        this.callback = callback;
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        // One callback instance handles every outcome: a location, a null success when none is
        // known, and a failure all arrive at invoke.
        LocationCallback onLocation = new LocationCallback(callback, activity, 1);
        // The first exception is not passed on, and a second failure becomes invoke(null), the
        // same as having no location.
        client.getLastLocation().addOnSuccessListener(new ColorCallback(24, onLocation)).addOnFailureListener(error -> onLocation.invoke(null));
    }
}
