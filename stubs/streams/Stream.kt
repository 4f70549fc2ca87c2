// The real kotlinx-coroutines Flow under the name the merged class uses (a typealias, no stand-in)
package streams

import kotlinx.coroutines.flow.Flow

typealias Stream = Flow<Any?>
