@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package i1

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Applies [C] to preferences. With [z] == 0 the result of [C] is frozen and returned;
 * otherwise [C] edits a fresh mutable copy, which is returned.
 */
class c_2(
    private val C: suspend (MutablePreferences) -> Any?,
    private val z: Int
) : suspend (MutablePreferences) -> MutablePreferences {
    override suspend fun invoke(preferences: MutablePreferences): MutablePreferences {
        return when (z) {
            0 -> {
                // C must return a MutablePreferences here, otherwise the cast throws.
                val result = C(preferences) as MutablePreferences
                result.freeze()
                result
            }
            else -> {
                // C's return value is ignored; only its edits to the copy count, and the passed
                // preferences stay unchanged.
                val copy = MutablePreferences(preferences.asMap().toMutableMap(), false)
                C(copy)
                copy
            }
        }
    }
}
