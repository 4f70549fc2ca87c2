// Stands for Firebase measurement's internal event recorder
package app.core.dispatch

import android.os.Bundle

class EventRecorder {
    fun setUserProperty(time: Long, value: Long, origin: String, name: String) {}

    fun logEvent(time: Long, params: Bundle, origin: String, name: String) {}

    fun logEventInternal(origin: String, name: String, params: Bundle?, a: Boolean, b: Boolean, time: Long) {}
}
