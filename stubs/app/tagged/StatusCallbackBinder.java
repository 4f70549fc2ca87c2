// Stands for play-services-location's internal status callback binder
package app.tagged;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

public class StatusCallbackBinder extends Binder {
    public StatusCallbackBinder(Object value, TaskCompletionSource result) {}
}
