// Stands for the app-update library's cached component (AppUpdateManagerFactory) and Tasks.forException.
package update;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class UpdateFactory {
    public static UpdateComponent component;

    public static <T> Task<T> failedTask(Exception e) {
        return Tasks.forException(e);
    }
}
