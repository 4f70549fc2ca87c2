// Stands for Firebase's heart-beat DataStore storage: its keys and the lookups its edits call.
package app.overlay;

import androidx.datastore.preferences.core.MutablePreferences;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class StoreKeys {
    public static final Preferences.Key<String> lastKey = PreferencesKeys.stringKey("last-used-date");
    public static final Preferences.Key<Long> counterKey = PreferencesKeys.longKey("fire-count");
    public static final Preferences.Key<String> STRING_KEY = lastKey;
    public static final Preferences.Key<Long> LONG_KEY = PreferencesKeys.longKey("fire-global");

    public Preferences.Key<?> findKey(MutablePreferences prefs, String value) {
        for (Map.Entry<Preferences.Key<?>, Object> entry : prefs.asMap().entrySet()) {
            if (entry.getValue() instanceof Set && ((Set<?>) entry.getValue()).contains(value)) return entry.getKey();
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public void removeEntry(MutablePreferences prefs, String value) {
        Preferences.Key<Set<String>> key = (Preferences.Key<Set<String>>) findKey(prefs, value);
        if (key == null) return;
        Set<String> values = new HashSet<>(prefs.get(key));
        values.remove(value);
        prefs.set(key, values);
    }

    public void update(MutablePreferences prefs, String value) {
        removeEntry(prefs, value);
    }
}
