// Stands for play-services-location's internal client implementation (a GmsClient)
package app.tagged;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LastLocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import tasks.TaskSource;

public class LocationClientImpl {
    public Object service;

    /**
     * Always false here; the real client checks the features its service reports.
     */
    public boolean hasFeature(Feature feature) {
        return false;
    }

    public Object getService() {
        return service;
    }

    public void requestLastLocation(LastLocationRequest request, TaskCompletionSource result) {}

    public void unregister(ListenerHolder.ListenerKey key, boolean b, TaskSource source) {}
}
