// Stands for play-services-tasks' Tasks under the names the merged code uses; hands on to the served class
package taskutil;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collection;

public final class FeatureGate {
    public static Task forResult(Object result) {
        return Tasks.forResult(result);
    }

    public static Task forException(Exception exception) {
        return Tasks.forException(exception);
    }

    public static Task whenAll(Collection tasks) {
        return Tasks.whenAll(tasks);
    }
}
