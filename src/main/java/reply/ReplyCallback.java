package reply;

import android.content.SharedPreferences;

import com.garlevel.edgelighting.AppSelectionActivity;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Two-argument callbacks by tag: 2 saves an app's switch (package, checked) in allowed_apps. */
public final class ReplyCallback implements Function2<Object, Object, Unit> {
    public final int tag;
    public final Object owner;

    public ReplyCallback(int tag, Object owner) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Object first, Object second) {
        if (tag == 2) {
            SharedPreferences prefs = ((AppSelectionActivity) owner).viewModelLazy.getValue();
            Set<String> allowed = new HashSet<>(prefs.getStringSet("allowed_apps", new HashSet<>()));
            if ((Boolean) second) allowed.add((String) first);
            else allowed.remove(first);
            prefs.edit().putStringSet("allowed_apps", allowed).apply();
        }
        return Unit.INSTANCE;
    }
}
