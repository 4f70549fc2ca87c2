// Stands for OkHttp's internal RealConnectionPool
package pool;

import scheduling.TaskScheduler;

public class IdleConnectionPool {
    public IdleConnectionPool(TaskScheduler scheduler) {}
}
