/*
 * Builds the sorted list of installed apps offered for selection and hands it to the UI on the
 * main thread. load reads the saved allowed set and turns each installed package into an AppInfo
 * through buildAppInfo. It then sorts the list by label and runs AppLoadTask on Dispatchers.Main
 * with the result.
 */
package app.coroutine

import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import app.ui.AppInfo
import app.ui.AppLoadTask
import com.garlevel.edgelighting.AppSelectionActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

class AppSelectionLoader(
    private val activity: AppSelectionActivity,
    private val progressBar: ProgressBar,
    private val recyclerView: RecyclerView
) {

    suspend fun load() {
        val pm = activity.packageManager
        // A missing set is treated as empty, so no app starts out marked as allowed.
        val allowed = activity.prefsLazy.value.getStringSet("allowed_apps", emptySet()) ?: emptySet()

        val apps = pm.getInstalledPackages(0)
            .mapNotNull {
                // Checked once per package, so a cancelled load stops before loading more labels
                // and icons.
                coroutineContext.ensureActive()
                buildAppInfo(pm, it, allowed)
            }
            .sortedBy { it.appName }

        withContext(Dispatchers.Main, AppLoadTask(progressBar, recyclerView, apps, activity, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun buildAppInfo(pm: PackageManager, packageInfo: PackageInfo, allowed: Set<String>): AppInfo? {
        if (packageInfo.packageName == activity.packageName) return null
        val appInfo = packageInfo.applicationInfo ?: return null
        val isSystem = (appInfo.flags and ApplicationInfo.FLAG_SYSTEM) != 0
        val launchIntent = pm.getLaunchIntentForPackage(packageInfo.packageName)

        // System packages are kept only if they have a launch intent; non-system packages are kept
        // either way.
        if (isSystem && launchIntent == null) return null

        return AppInfo(
            appInfo.loadLabel(pm).toString(),
            packageInfo.packageName,
            appInfo.loadIcon(pm),
            allowed.contains(packageInfo.packageName)
        )
    }
}
