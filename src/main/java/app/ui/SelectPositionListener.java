/*
 * Moves the highlighted icon in a NotificationIconAdapter and reports the tapped notification to
 * the adapter's host.
 */
package app.ui;

import android.view.View;

import com.garlevel.edgelighting.NotificationModel;

public final class SelectPositionListener implements View.OnClickListener {
    public final NotificationIconAdapter adapter;
    public final int position;
    public final NotificationModel current;

    public SelectPositionListener(NotificationIconAdapter adapter,int position,NotificationModel notification) {
        super();
        this.adapter = adapter;
        this.position = position;
        this.current = notification;
    }

    @Override
    public final void onClick(View view) {
        // The old index is read before it is overwritten so both rows rebind; tapping 5 while 2 is
        // selected refreshes rows 2 and 5.
        int previous = this.adapter.selectedIndex;
        this.adapter.selectedIndex = this.position;
        this.adapter.notifyItemRangeChanged(previous, 1);
        this.adapter.notifyItemRangeChanged(this.adapter.selectedIndex, 1);
        this.adapter.host.invoke(this.current);
    }
}
