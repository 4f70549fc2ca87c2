// Stands for play-services-tasks' SuccessContinuation under R8 names (l = then)
package y6;

import com.google.android.gms.tasks.Task;

public interface e_2 {
    Task l(Object result);
}
