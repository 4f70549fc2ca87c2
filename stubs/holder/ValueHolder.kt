// Stands for dagger's InstanceFactory (holds one instance)
package holder

class ValueHolder(@JvmField val value: Any?)
