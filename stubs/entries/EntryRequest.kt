// Stands for coil's internal DiskLruCache.Entry (its key)
package entries

class EntryRequest(@JvmField val key: String)
