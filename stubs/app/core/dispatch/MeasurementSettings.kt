// Stands for Firebase measurement's internal persisted settings (session fields)
package app.core.dispatch

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class MeasurementSettings(private val sessionTimeout: Long) {
    @JvmField val sessionPending = AtomicBoolean()
    @JvmField val lastActiveTime = AtomicLong()
    @JvmField val sessionId = AtomicLong()
    @JvmField val referrer = AtomicReference<String?>()

    fun isSessionExpired(now: Long) = now - lastActiveTime.get() > sessionTimeout
}
