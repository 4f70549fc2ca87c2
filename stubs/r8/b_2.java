// Stands for play-services-tasks' Tasks under R8 names (g = forResult); hands on to the served class
package r8;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class b_2 {
    public static Task g(Object result) {
        return Tasks.forResult(result);
    }
}
