// Stands for Firebase measurement's internal session manager
package app.core.dispatch

class SessionTracker {
    @JvmField var service: Any? = null

    fun checkOnWorkerThread() {}

    fun checkInitialized() {}

    fun resetSession() {}
}
