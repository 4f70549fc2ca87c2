// Stands for play-services' TaskCompletionSource with its internal task (whose cancel is not public)
package tasks

class TaskSource {
    @JvmField val task = PendingTask()
    var value: Any? = null

    fun setResult(result: Any?) {
        value = result
    }
}
