/*
 * Turns a swipe on a notification card into a dismissal. The notification's key is broadcast to
 * the app's own package, the card is removed from the matching adapter's list in AmbientActivity,
 * and the activity's scheduleHide runs. Dragging is disabled by passing no drag directions and
 * returning false from onMove, so only swipes reach onSwiped.
 */
package app.ui;

import android.content.Intent;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.AmbientActivity;
import com.garlevel.edgelighting.NotificationModel;

import java.util.ArrayList;

public final class SwipeDismissCallback extends ItemTouchHelper.SimpleCallback {
    // 0 handles swipes in the message list, any other value in the detail list
    public final int mode;
    public final AmbientActivity activity;

    public SwipeDismissCallback(AmbientActivity activity, int mode) {
        // Message cards of the horizontal pager swipe up or down, detail cards left or right.
        super(0, mode == 0 ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder vh, RecyclerView.ViewHolder target) {
        // Returning false refuses any reorder, which matches the zero drag directions given to the
        // superclass.
        return false;
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder vh, int direction) {
        // -1 is RecyclerView.NO_POSITION, returned when the holder is no longer bound to an
        // adapter position; such swipes are ignored.
        int position = vh.getBindingAdapterPosition();
        switch (mode) {
            case 0:
                if (position != -1) {
                    MessageAdapter messageAdapter = this.activity.messageAdapter;
                    Object obj = messageAdapter.items.get(position);
                    NotificationModel notif = (NotificationModel) obj;
                    // The broadcast goes out before the item leaves the list, using the key read
                    // from it, so the dismissal is sent even if the removal below is skipped.
                    Intent intent = new Intent("com.garlevel.edgelighting.ACTION_DISMISS");
                    intent.putExtra("KEY", notif.key);
                    // setPackage makes the intent explicit to this app, so receivers in other apps
                    // do not get it.
                    intent.setPackage(this.activity.getPackageName());
                    this.activity.sendBroadcast(intent);
                    MessageAdapter messageAdapter2 = this.activity.messageAdapter;
                    ArrayList arrayList = messageAdapter2.items;
                    if (position < arrayList.size()) {
                        arrayList.remove(position);
                        messageAdapter2.notifyDataSetChanged();
                    }
                    this.activity.scheduleHide();
                }
                return;
            default:
                if (position != -1) {
                    NotificationAdapter detailAdapter = this.activity.detailAdapter;
                    Object obj = detailAdapter.items.get(position);
                    NotificationModel notif = (NotificationModel) obj;
                    Intent intent = new Intent("com.garlevel.edgelighting.ACTION_DISMISS");
                    intent.putExtra("KEY", notif.key);
                    intent.setPackage(this.activity.getPackageName());
                    this.activity.sendBroadcast(intent);
                    NotificationAdapter detailAdapter2 = this.activity.detailAdapter;
                    ArrayList arrayList = detailAdapter2.items;
                    // The bounds check guards only the removal. notifyItemRemoved animates the
                    // gap, and the notifyDataSetChanged that follows rebinds every remaining card.
                    if (position >= 0 && position < arrayList.size()) {
                        arrayList.remove(position);
                        detailAdapter2.notifyItemRemoved(position);
                        detailAdapter2.notifyDataSetChanged();
                    }
                    this.activity.scheduleHide();
                    // Close the detail view once its last item is gone
                    if (this.activity.detailAdapter.items.size() == 0) {
                        this.activity.hideDetailOverlay();
                    }
                }
                return;
        }
    }
}
