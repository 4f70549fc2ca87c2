// Stands for a tagged internal executor; tag 0 runs each task directly on the calling thread
package concurrent

import java.util.concurrent.Executor

fun TaskExecutor(tag: Int) = Executor { it.run() }
