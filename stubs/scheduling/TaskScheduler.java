// Stands for OkHttp's internal TaskRunner (OkHttp is not served)
package scheduling;

public final class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();
}
