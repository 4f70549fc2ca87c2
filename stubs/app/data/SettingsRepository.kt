// Stands for Firebase Sessions' settings cache over its DataStore
package app.data

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences

class SettingsRepository(val dataStore: DataStore<Preferences>)
