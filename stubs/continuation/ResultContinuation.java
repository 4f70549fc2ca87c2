// Stands for play-services-tasks' Continuation as play-services-appset implements it
package continuation;

import com.google.android.gms.tasks.Task;

public interface ResultContinuation {
    Object handleAppSetIdTask(Task task);
}
