// Stands for play-services' internal Task implementation (its cancel is not public)
package tasks

class PendingTask {
    var isCanceled = false

    fun cancel() {
        isCanceled = true
    }
}
