// Stands for play-services-tasks' TaskCompletionSource under R8 names (a = setResult); hands on to the served class
package y6;

import com.google.android.gms.tasks.TaskCompletionSource;

public class f_2 extends TaskCompletionSource {
    public void a(Object result) {
        setResult(result);
    }
}
