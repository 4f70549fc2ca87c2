// Stands for kotlinx's internal unsafe flow wrapper; collects the flow it holds
package app.stream

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

@Suppress("UNCHECKED_CAST")
class FlowWrapper(private val flow: Any?) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) = (flow as Flow<Any?>).collect(collector)
}
