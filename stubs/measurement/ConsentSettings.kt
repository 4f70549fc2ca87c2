// Stands for Firebase measurement's internal consent settings (state from its one-character code)
package measurement

object ConsentSettings {
    @JvmStatic
    fun stateFromChar(c: Char) = ConsentState.values().firstOrNull { it.code == c } ?: ConsentState.UNINITIALIZED
}
