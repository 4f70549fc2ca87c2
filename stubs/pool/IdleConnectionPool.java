// Stands for OkHttp's internal RealConnectionPool (OkHttp is not served)
package pool;

import scheduling.TaskScheduler;

public class IdleConnectionPool {
    public IdleConnectionPool(TaskScheduler scheduler) {}
}
