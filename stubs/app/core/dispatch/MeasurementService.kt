// Stands for Firebase measurement's internal runtime as the session code reads it
package app.core.dispatch

class MeasurementService(
    @JvmField val settings: MeasurementSettings,
    @JvmField val logger: MeasurementLogger,
    @JvmField val recorder: EventRecorder,
    private val sessions: SessionTracker,
    private val enabled: Boolean,
) {
    fun isEnabled() = enabled

    fun sessionManager() = sessions

    companion object {
        @JvmStatic
        fun requireSettings(x: Any?) = checkNotNull(x)

        @JvmStatic
        fun requireLogger(x: Any?) = checkNotNull(x)

        @JvmStatic
        fun requireRecorder(x: Any?) = checkNotNull(x)
    }
}
