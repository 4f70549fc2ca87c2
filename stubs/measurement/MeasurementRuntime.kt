// Stands for Firebase measurement's internal runtime (log levels, worker scheduler, stored params, config)
package measurement

import com.google.android.gms.internal.ads.lr
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class MeasurementRuntime(private val collectionDisabled: Boolean) {
    class Logger {
        @JvmField val debug = lr()
        @JvmField val serviceError = lr()
        @JvmField val unmonitoredError = lr()
        @JvmField val error = lr()
        @JvmField val verbose = lr()
        @JvmField val serviceWarning = lr()
        @JvmField val unmonitoredWarning = lr()
        @JvmField val warning = lr()
        @JvmField val info = lr()
    }

    class Scheduler {
        /**
         * Checks nothing here, while Firebase throws when called off its worker thread.
         */
        fun assertOnWorkerThread() {}

        /**
         * Runs the task at once here, not on Firebase's worker thread.
         */
        fun post(r: Runnable) = r.run()
    }

    class Preferences {
        @JvmField val storedUri = AtomicReference<String?>()
        @JvmField val storedTimestamp = AtomicLong()
    }

    class Config {
        fun getLong(name: String?, flag: Long) = flag
    }

    @JvmField val logger = Logger()
    @JvmField val scheduler = Scheduler()
    @JvmField val preferences = Preferences()
    @JvmField val config = Config()

    fun isCollectionDisabled() = collectionDisabled

    companion object {
        @JvmStatic
        fun requireInitialized(x: Any?) = checkNotNull(x)

        @JvmStatic
        fun requireCreated(x: Any?) = checkNotNull(x)
    }
}
