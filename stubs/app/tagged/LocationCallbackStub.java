// Stands for play-services-location's internal location callback binder
package app.tagged;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class LocationCallbackStub extends Binder {
    public LocationCallbackStub(Object value, TaskCompletionSource result) {}
}
