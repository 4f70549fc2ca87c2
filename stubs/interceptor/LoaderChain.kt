// Stands for coil's internal RealInterceptorChain
package interceptor

class LoaderChain(@JvmField val isPlaceholderCached: Boolean)
