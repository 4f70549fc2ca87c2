// Stands for Firebase measurement's internal task that logs an app's event on the worker
package events

import android.os.Bundle
import app.tagged.TaggedHolder

class LogEventTask(@JvmField val owner: TaggedHolder, @JvmField val appId: String?, @JvmField val name: String?, @JvmField val params: Bundle?) : Runnable {
    override fun run() {}
}
