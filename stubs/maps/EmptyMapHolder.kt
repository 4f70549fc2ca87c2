// Stands for Kotlin's internal EmptyMap
package maps

object EmptyMapHolder {
    @JvmField val INSTANCE: Map<Any?, Any?> = emptyMap()
}
