// Stands for Firebase measurement's internal component base (holds its runtime)
package components

open class RuntimeComponent(@JvmField val runtime: Any?)
