// Stands for play-services-location's location callback binder under an R8 name
package o6;

public final class h extends app.tagged.LocationCallbackStub {
    public h(int kind, y6.f_2 result) {
        super(kind, result);
    }
}
