// Stands for OkHttp's internal TaskRunner
package scheduling;

public final class TaskScheduler {
    public static final TaskScheduler INSTANCE = new TaskScheduler();
}
