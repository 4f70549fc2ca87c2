// Stands for datatransport's internal wall-time clock (a tagged class)
package providers;

public class KindDispatcher {
    public KindDispatcher(int kind) {}
}
