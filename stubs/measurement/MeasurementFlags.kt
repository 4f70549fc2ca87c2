// Stands for Firebase measurement's internal flags (the stored-params TTL, in ms)
package measurement

object MeasurementFlags {
    @JvmField val storedParamsTtl = 86400000L
}
