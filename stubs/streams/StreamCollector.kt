// The real kotlinx-coroutines FlowCollector under the name the merged class uses (a typealias, no stand-in)
package streams

import kotlinx.coroutines.flow.FlowCollector

typealias StreamCollector = FlowCollector<Any?>
