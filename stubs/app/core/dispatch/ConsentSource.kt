// Stands for Firebase measurement's internal consent source (stored as a one-character code)
package app.core.dispatch

enum class ConsentSource(@JvmField val code: Char) { UNSET('0'), MANIFEST('3'), INITIALIZATION('4'), API('5'), TCF('7') }
