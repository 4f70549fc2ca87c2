// Stands for datatransport's internal SafeLoggingExecutor
package f6;

import java.util.concurrent.Executor;

public final class a_2 {
    public a_2(int kind, Executor executor) {}
}
