// Stands for javax.inject's Provider (not served), which the DI factories and providers implement or hold
package inject

interface InstanceFactory {
    fun get(): Any?
}
