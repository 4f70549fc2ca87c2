// Stands for play-services-location's location callback binder under an R8 name
package o6;

public final class h extends app.tagged.LocationCallbackStub {
    public h(int kind, com.google.android.gms.tasks.TaskCompletionSource result) {
        super(kind, result);
    }
}
