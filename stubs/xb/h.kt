// Stands for kotlinx-coroutines' Flow.onCompletion under an R8 name; hands on to it
package xb

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.onCompletion

@Suppress("UNCHECKED_CAST")
fun <T> h(flow: Flow<T>, action: Any?): Flow<T> = flow.onCompletion(action as suspend FlowCollector<T>.(Throwable?) -> Unit)
