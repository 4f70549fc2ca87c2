// Stands for coil's internal RealDiskCache snapshot of a committed entry
package entries

class EntryResult(@JvmField val entry: Any)
