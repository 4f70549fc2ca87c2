// Stands for coil's internal RealMemoryCache (strong and weak caches)
package memorycache

import coil.memory.MemoryCache
import weakcache.WeakCacheStore

class MemoryCacheStore(@JvmField val strongCache: MutableMap<MemoryCache.Key, MemoryCache.Value>, @JvmField val weakCache: WeakCacheStore)
