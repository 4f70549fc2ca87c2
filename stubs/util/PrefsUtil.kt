// Stands for Firebase's heart-beat storage helper reading a preference with a default.
package util

import androidx.datastore.preferences.core.Preferences

fun <T> getOrDefault(preferences: Preferences, key: Preferences.Key<T>, default: T): T = preferences[key] ?: default
