// Stands for an R8-merged marker interface of the observer classes (it adds no member)
package support

interface ValueCallback
