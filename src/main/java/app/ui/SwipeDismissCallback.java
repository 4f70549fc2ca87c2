package app.ui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.AmbientActivity;
import com.garlevel.edgelighting.NotificationModel;

import java.util.ArrayList;

/**
 * Swipe handler for the message list and the detail list. A swipe sends a dismiss broadcast for
 * the notification and then removes it from the matching adapter.
 */
public final class SwipeDismissCallback extends j2.r_2 {
    // 0 handles swipes in the message list, any other value in the detail list
    public final int mode;
    public final AmbientActivity activity;

    public SwipeDismissCallback(AmbientActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
        a = -1;
    }

    @Override
    public final void f(RecyclerView recyclerView, j2.z0_2 vh, j2.z0_2 target) {
    }

    @Override
    public final void g(j2.z0_2 vh) {
        // position stays -1 unless the holder is still attached and bound to the adapter its
        // RecyclerView currently shows, so a stale holder is ignored.
        int position = -1;
        if (vh.s != null && vh.r != null && vh.r.getAdapter() != null) {
            int adapterPosition = vh.r.G(vh);
            if (adapterPosition != -1) {
                j2.c0_2 adapter = vh.r.getAdapter();
                if (vh.s == adapter) {
                    position = adapterPosition;
                }
            }
        }
        switch (mode) {
            case 0:
                if (position != -1) {
                    MessageAdapter messageAdapter = this.activity.messageAdapter;
                    Object obj = messageAdapter.items.get(position);
                    NotificationModel notif = (NotificationModel) obj;
                    // The broadcast carries the notification key and is limited to this app's own
                    // package.
                    Intent intent = new Intent("com.garlevel.edgelighting.ACTION_DISMISS");
                    intent.putExtra("KEY", notif.key);
                    intent.setPackage(this.activity.getPackageName());
                    this.activity.sendBroadcast(intent);
                    MessageAdapter messageAdapter2 = this.activity.messageAdapter;
                    ArrayList arrayList = messageAdapter2.items;
                    // The item is removed only while the index is still in range, and then the
                    // whole list redraws.
                    if (position < arrayList.size()) {
                        arrayList.remove(position);
                        messageAdapter2.d();
                    }
                    this.activity.scheduleHide();
                }
                return;
            default:
                if (position != -1) {
                    DetailAdapter detailAdapter = this.activity.detailAdapter;
                    Object obj = detailAdapter.items.get(position);
                    NotificationModel notif = (NotificationModel) obj;
                    Intent intent = new Intent("com.garlevel.edgelighting.ACTION_DISMISS");
                    intent.putExtra("KEY", notif.key);
                    intent.setPackage(this.activity.getPackageName());
                    this.activity.sendBroadcast(intent);
                    DetailAdapter detailAdapter2 = this.activity.detailAdapter;
                    ArrayList arrayList = detailAdapter2.items;
                    // Here the single-item removal is reported before the full redraw.
                    if (position >= 0 && position < arrayList.size()) {
                        arrayList.remove(position);
                        detailAdapter2.a.d(position);
                        detailAdapter2.d();
                    }
                    this.activity.scheduleHide();
                    // Close the detail view once its last item is gone
                    if (this.activity.detailAdapter.items.size() == 0) {
                        this.activity.closeDetails();
                    }
                }
                return;
        }
    }
}
