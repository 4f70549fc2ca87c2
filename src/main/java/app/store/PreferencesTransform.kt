/*
 * Adapts a suspend edit lambda to the shape MutablePreferences to MutablePreferences, in a mode
 * fixed at construction. Mode 0 lets the lambda produce the result and freezes it. Any other mode
 * copies the input first, so the caller's instance is left untouched. The file-level suppression
 * is what lets this file call freeze and the two-argument MutablePreferences constructor, which
 * the library does not make public.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.store

import androidx.datastore.preferences.core.MutablePreferences

/**
 * Applies [transform] to preferences. With [mode] == 0 the result of [transform] is frozen and returned;
 * otherwise [transform] edits a fresh mutable copy, which is returned.
 */
class PreferencesTransform(
    private val transform: suspend (MutablePreferences) -> Any?,
    private val mode: Int
) : suspend (MutablePreferences) -> MutablePreferences {
    override suspend fun invoke(preferences: MutablePreferences): MutablePreferences {
        return when (mode) {
            0 -> {
                // transform must return a MutablePreferences here, otherwise the cast throws.
                val result = transform(preferences) as MutablePreferences
                // Freezing makes later mutations of result fail, so it can be handed out as a
                // read-only snapshot.
                result.freeze()
                result
            }
            else -> {
                // transform's return value is ignored; only its edits to the copy count, and the passed
                // preferences stay unchanged.
                val copy = MutablePreferences(preferences.asMap().toMutableMap(), false)
                transform(copy)
                copy
            }
        }
    }
}
