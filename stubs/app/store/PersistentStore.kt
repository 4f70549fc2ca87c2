// Stand-ins for DataStore's internal DataStoreImpl, its in-memory cache, update actor and counter
package app.store

import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

class PersistentStore(val scope: CoroutineScope, val cache: StoreCache, val actor: StoreActor)
class StoreCache(val flow: Any?, private val state: StoreState) { fun currentState() = state }
class StoreActor(val scope: CoroutineScope, val queue: Channel<UpdateMessage>, val pending: PendingCount)
class PendingCount(val count: AtomicInteger)
