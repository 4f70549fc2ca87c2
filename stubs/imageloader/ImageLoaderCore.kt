// Stands for coil's internal RealImageLoader (its components and lazy memory cache)
package imageloader

import coil.ComponentRegistry
import memorycache.MemoryCacheStore

class ImageLoaderCore(@JvmField val components: ComponentRegistry, @JvmField val memoryCacheLazy: Lazy<MemoryCacheStore?>)
