// Stands for play-services-tasks' SuccessContinuation as Crashlytics implements it
package continuation;

import com.google.android.gms.tasks.Task;

public interface SuccessHandler {
    Task sendReports(Object settings);
}
