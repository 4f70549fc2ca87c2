// Stands for Firebase measurement's internal task that logs an app's event on the worker
package events

import android.os.Bundle

class LogEventTask(@JvmField val owner: Any, @JvmField val appId: String?, @JvmField val name: String?, @JvmField val params: Bundle?) : Runnable {
    override fun run() {}
}
