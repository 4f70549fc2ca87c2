// Stands for play-services' TaskCompletionSource, with its internal task (whose cancel is not public)
package tasks

import com.google.android.gms.tasks.TaskCompletionSource

class TaskSource : TaskCompletionSource<Any?>() {
    @get:JvmName("pendingTask")
    val task = PendingTask()

    fun fail(e: Exception) = setException(e)
}
