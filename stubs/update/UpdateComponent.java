// Stands for the app-update library's component; its provider hands on to AppUpdateManagerFactory.create.
package update;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;

import holder.ContextHolder;
import javax.inject.Provider;

public final class UpdateComponent {
    public final Provider<AppUpdateManager> managerProvider;

    public UpdateComponent(ContextHolder holder) {
        managerProvider = () -> AppUpdateManagerFactory.create(holder.context);
    }
}
