// Stands for coil's internal DiskLruCache (entries by key)
package entries

class EntryStore {
    @JvmField val entries = HashMap<String, Any>()

    fun find(key: String) = entries[key]
}
