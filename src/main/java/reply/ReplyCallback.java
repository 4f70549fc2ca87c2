/*
 * A two-argument callback whose tag chooses between sending a quick reply and saving an app's
 * switch. owner must be an AmbientActivity for tag 1 and an AppSelectionActivity for tag 2.
 */
package reply;

import android.app.PendingIntent;
import android.app.RemoteInput;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.garlevel.edgelighting.AmbientActivity;
import com.garlevel.edgelighting.AppSelectionActivity;
import com.garlevel.edgelighting.NotificationModel;

import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Two-argument callbacks by tag: 1 sends a quick reply (notification, text) through its reply action, 2 saves an app's switch (package, checked) in allowed_apps. */
public final class ReplyCallback implements Function2<Object, Object, Unit> {
    public final int tag;
    public final Object owner;

    public ReplyCallback(int tag, Object owner) {
        this.tag = tag;
        this.owner = owner;
    }

    @Override
    public Unit invoke(Object first, Object second) {
        if (tag == 1) {
            NotificationModel model = (NotificationModel) first;
            Bundle results = new Bundle();
            // The text is stored under the remote input's own result key. For example, a
            // RemoteInput built with key text carries the reply under text.
            results.putCharSequence(model.remoteInput.getResultKey(), (String) second);
            Intent fillIn = new Intent();
            // addResultsToIntent puts the bundle into fillIn in the form
            // RemoteInput.getResultsFromIntent reads back.
            RemoteInput.addResultsToIntent(new RemoteInput[]{model.remoteInput}, fillIn, results);
            try {
                // send merges fillIn into the PendingIntent. If the intent was cancelled, the
                // exception is only printed and the reply is not delivered.
                model.replyIntent.send((AmbientActivity) owner, 0, fillIn);
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
        if (tag == 2) {
            SharedPreferences prefs = ((AppSelectionActivity) owner).prefsLazy.getValue();
            // The set returned by getStringSet must not be modified, so it is copied into a new
            // HashSet before editing.
            Set<String> allowed = new HashSet<>(prefs.getStringSet("allowed_apps", new HashSet<>()));
            // Adding a package that is already present or removing an absent one leaves the set as
            // it was, so repeated events with the same state write the same set.
            if ((Boolean) second) allowed.add((String) first);
            else allowed.remove(first);
            // NotificationService rereads this set for every posted notification, so the change
            // applies to the next one.
            prefs.edit().putStringSet("allowed_apps", allowed).apply();
        }
        return Unit.INSTANCE;
    }
}
