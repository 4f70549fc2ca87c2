// Stands for datatransport's package-private SchemaManager (the events database helper)
package eventstore

import android.content.Context

class EventsDatabaseHelper(@JvmField val schemaVersion: Int, @JvmField val context: Context, @JvmField val name: String) {
    companion object {
        const val SCHEMA_VERSION = 5
    }
}
