/*
 * Runs when a locked style is declined. It rereads the saved style, so the picker and preview
 * return to what was stored.
 */
package callbacks;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.AnimationStyleAdapter;

import com.garlevel.edgelighting.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Tag 3: a declined locked style puts the saved style back in the picker and the preview. */
public final class SettingsCallback implements Function0<Unit> {
    public final SettingsActivity activity;
    public final int tag;
    public final RecyclerView recyclerView;

    public SettingsCallback(SettingsActivity activity, int tag, RecyclerView recyclerView) {
        this.activity = activity;
        this.tag = tag;
        this.recyclerView = recyclerView;
    }

    @Override
    public Unit invoke() {
        // The RecyclerView must already hold an AnimationStyleAdapter, or the cast fails.
        AnimationStyleAdapter adapter = (AnimationStyleAdapter) recyclerView.getAdapter();
        // ORBIT is used when no style was ever saved.
        adapter.selectedId = activity.getPrefs().getString("anim_style", "ORBIT");
        // The whole list is rebound because both the previously and the newly selected rows
        // change.
        adapter.notifyDataSetChanged();
        activity.applyPreviewColors();
        return Unit.INSTANCE;
    }
}
