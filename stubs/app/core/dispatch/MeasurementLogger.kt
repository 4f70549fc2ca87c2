// Stands for Firebase measurement's internal logger (its verbose level and log tag)
package app.core.dispatch

import android.util.Log

class MeasurementLogger(private val tag: String) {
    inner class Level {
        fun log(message: String) = Log.v(tag, message)

        fun logValue(value: Long, message: String) = Log.v(tag, "$message: $value")
    }

    @JvmField val verbose = Level()

    fun getLogTag() = tag
}
