/*
 * Stores the captured long under StoreKeys.LONG_KEY when invoked on a MutablePreferences and
 * returns null; any other argument type throws ClassCastException.
 */
package app.overlay;

import kotlin.jvm.functions.Function1;

import androidx.datastore.preferences.core.MutablePreferences;

public final class PrefWriteAction implements Function1 {
    public final long value;

    public PrefWriteAction(long value) {
        this.value = value;
    }

    @Override
    public final Object invoke(Object prefs) {
        ((MutablePreferences) prefs).set(StoreKeys.LONG_KEY, this.value);
        return null;
    }
}
