// Stands for Firebase measurement's internal consent state
package measurement

enum class ConsentState(@JvmField val code: Char) { UNINITIALIZED('-'), DENIED('0'), GRANTED('1') }
