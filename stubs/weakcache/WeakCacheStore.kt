// Stands for coil's internal RealWeakMemoryCache (entry lists by key; cleanUp drops cleared entries)
package weakcache

import coil.memory.MemoryCache
import memorycache.WeakEntry

class WeakCacheStore {
    @JvmField val cache = LinkedHashMap<MemoryCache.Key, ArrayList<WeakEntry>>()
    @JvmField var operationsSinceCleanUp = 0

    fun cleanUp() {
        operationsSinceCleanUp = 0
        cache.values.removeAll { l -> l.removeAll { it.bitmapRef.get() == null }; l.isEmpty() }
    }
}
