// Stands for an internal cancellable transition handle
package transitions

interface TransitionHandle {
    fun cancel()
}
