// Stands for Crashlytics' internal controller, its task queue and worker
package crash;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public class CrashReportController {
    public Queue taskQueue;
    public Worker worker;

    public static Task sendPending(CrashReportController controller) {
        return null;
    }

    public static class Queue {
        public Task submit(Object callable, Executor executor) {
            // Returns null here, while Crashlytics' worker returns a Task.
            return null;
        }
    }

    public static class Worker {
        public Executor executor;
    }
}
