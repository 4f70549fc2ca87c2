/*
 * Runs one of two suspend reads, picked by type: 0 asks the launcher's dispatcher for its
 * measurement API status, and any other value reads one snapshot of the settings store as a map.
 */
package app.coroutine

import app.core.dispatch.CoroutineLauncher
import app.data.SettingsRepository
import kotlinx.coroutines.flow.firstOrNull

internal class SuspendInvoker(
    private val type: Int,
    private val source: Any,
) {
    suspend operator fun invoke(): Any? {
        when (type) {
            0 -> {
                val launcher = source as CoroutineLauncher
                return launcher.dispatcher.getMeasurementApiStatus()
            }
            else -> {
                val settings = source as SettingsRepository
                // All stored values, or an empty map when the store emits nothing
                return settings.dataStore.data.firstOrNull()?.asMap() ?: emptyMap<Any, Any>()
            }
        }
    }
}
