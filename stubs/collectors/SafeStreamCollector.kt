// Stands for kotlinx-coroutines' internal SafeCollector
package collectors

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits without the library's check that each value comes from the collector's own context.
 */
class SafeStreamCollector(collector: FlowCollector<Any?>, @JvmField val context: CoroutineContext) : FlowCollector<Any?> by collector {
    fun release() {}
}
