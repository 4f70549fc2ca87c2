/*
 * Turns a Location into a text label for the settings screen. Mode 0 reverse-geocodes with
 * Geocoder, whose getFromLocation call is synchronous, and posts the label in a UiThreadAction
 * through runOnUiThread. If geocoding throws, mode 0 posts a mode-1 resolver instead. Mode 1
 * formats the raw coordinates, saves them under location_name and shows them on the
 * update-location row. Because mode 1 touches a view, it is always reached through runOnUiThread
 * here.
 */
package app.ui;

import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.view.View;

import com.garlevel.edgelighting.SettingsActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class LocationResolver implements Runnable {
    public final SettingsActivity activity;
    public final Location location;
    public final int mode;

    /**
     * The argument order selects the mode: putting the location first builds mode 1, the
     * plain-coordinate path.
     */
    public LocationResolver(Location location, SettingsActivity settingsActivity) {
        this.mode = 1;
        this.location = location;
        this.activity = settingsActivity;
    }

    /**
     * Putting the activity first builds mode 0, the geocoding path.
     */
    public LocationResolver(SettingsActivity settingsActivity, Location location) {
        this.mode = 0;
        this.activity = settingsActivity;
        this.location = location;
    }

    @Override
    public final void run() {
        int i = this.mode;
        SettingsActivity activity = this.activity;
        Location location = this.location;
        switch (i) {
            case 0: {
                try {
                    // At most one address is requested. The result can be null or empty, and the
                    // call throws IOException on network or I/O failure, which sends control to
                    // the catch below.
                    List<Address> fromLocation = new Geocoder(activity, Locale.getDefault()).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    String cityName;
                    if (fromLocation != null && !fromLocation.isEmpty()) {
                        Address address = fromLocation.get(0);
                        // The name falls back from locality to sub-admin area, and then to the
                        // literal "Unknown City".
                        cityName = address.getLocality();
                        if (cityName == null) {
                            cityName = address.getSubAdminArea();
                            if (cityName == null) {
                                cityName = "Unknown City";
                            }
                        }
                        String countryCode = address.getCountryCode();
                        if (countryCode == null) {
                            countryCode = "";
                        }
                        // The country code is added only when it is present. For example, locality
                        // "Springfield" with code "US" gives "Springfield, US"; a missing code
                        // leaves just the city.
                        if (countryCode.length() > 0) {
                            cityName = cityName + ", " + countryCode;
                        }
                    } else {
                        // When there is no address, coordinates are used, with two decimals in
                        // Locale.US so the separator is always a dot. For example, 48.8566 and
                        // 2.3522 become "48.86, 2.35".
                        cityName = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(location.getLatitude())}, 1)) + ", " + String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(location.getLongitude())}, 1));
                    }
                    // The label is handed to UiThreadAction with mode 13, which runs on the UI
                    // thread.
                    activity.runOnUiThread(new UiThreadAction(activity, 13, cityName));
                    return;
                } catch (Exception e) {
                    // Geocoding failed: fall back to plain coordinates
                    activity.runOnUiThread(new LocationResolver(location, activity));
                    return;
                }
            }
            default: {
                // Uses the same two-decimal, Locale.US formatting as the no-address case. The text
                // is saved with apply, which writes asynchronously, before the row is updated.
                String str = String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(location.getLatitude())}, 1)) + ", " + String.format(Locale.US, "%.2f", Arrays.copyOf(new Object[]{Double.valueOf(location.getLongitude())}, 1));
                SharedPreferences prefs = activity.getPrefs();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(prefs, "<get-prefs>(...)");
                SharedPreferences.Editor edit = prefs.edit();
                edit.putString("location_name", str);
                edit.apply();
                View view = activity.rowUpdateLocation;
                // This throws if rowUpdateLocation has not been set; by then the location_name
                // preference has already been written.
                if (view != null) {
                    SettingsActivity.setRowSubtitle(view, str);
                    return;
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("rowUpdateLocation");
                    throw null;
                }
            }
        }
    }
}
