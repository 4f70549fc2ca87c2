// Stand-ins for DataStore's internal MulticastFileObserver and its listener registration
package app.store

class DirectoryWatcher(path: String) {
    val listeners = mutableSetOf<Any>()
    /**
     * Does nothing here, unlike FileObserver, which starts watching.
     */
    fun startWatching() {}

    companion object {
        val lock = Any()
        val watchers = mutableMapOf<String, DirectoryWatcher>()
    }
}
class WatchRegistration(path: String, listener: Any)
