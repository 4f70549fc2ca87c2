// Stands for Firebase measurement's internal service side (its runtime, if any, and worker scheduler)
package measurement

class MeasurementService(@JvmField val runtime: MeasurementRuntime?, private val scheduler: MeasurementRuntime.Scheduler) {
    fun scheduler() = scheduler
}
