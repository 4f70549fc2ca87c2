package app.overlay;

import kb.l_2;

import androidx.datastore.preferences.core.MutablePreferences;

/**
 * Writes the stored long under LONG_KEY in the prefs passed to g(), and returns null.
 */
public final class PrefWriteAction implements l_2 {
    public final long value;

    public PrefWriteAction(long value) {
        this.value = value;
    }

    @Override
    public final Object g(Object prefs) {
        ((MutablePreferences) prefs).set(StoreKeys.LONG_KEY, this.value);
        return null;
    }
}
