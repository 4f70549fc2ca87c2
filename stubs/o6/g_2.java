// Stands for play-services-location's status callback binder under an R8 name
package o6;

public final class g_2 extends app.tagged.StatusCallbackBinder {
    public g_2(Boolean value, com.google.android.gms.tasks.TaskCompletionSource result) {
        super(value, result);
    }
}
