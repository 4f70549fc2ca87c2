// Stands for datatransport's wall-time clock under an R8 name (the same class as providers.KindDispatcher)
package h8;

public final class f_2 extends providers.KindDispatcher {
    public f_2(int kind) {
        super(kind);
    }
}
