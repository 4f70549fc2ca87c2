/*
 * Shows one icon per notification model, with a count badge and a highlight on the selected
 * position. updateItems replaces the list and the package-to-count map and repairs the selection
 * before redrawing. onBindViewHolder reads both to build each cell and gives each cell a
 * SelectPositionListener holding the adapter, its position and its model.
 */
package app.ui;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.NotificationModel;
import com.garlevel.edgelighting.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class NotificationIconAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<NotificationModel> items = new ArrayList<>();
    // Map of package name to notification count
    public Object countMap = kotlin.collections.MapsKt.emptyMap();
    /**
     * Adapter position of the highlighted icon. A value of -1 means nothing has been selected yet.
     */
    public int selectedIndex = -1;
    public final Function1<? super NotificationModel, ?> host;

    public NotificationIconAdapter(Function1<? super NotificationModel, ?> host) {
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification_icon, parent, false);
        return new BadgeViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        BadgeViewHolder badgeViewHolder = (BadgeViewHolder) viewHolder;
        ImageView iconView = badgeViewHolder.iconView;
        TextView badgeView = badgeViewHolder.badgeView;
        View ringView = badgeViewHolder.ringView;
        NotificationModel notificationModel = this.items.get(position);
        NotificationModel notificationModel2 = notificationModel;
        String str = notificationModel2.packageName;
        View view = badgeViewHolder.itemView;
        PackageManager packageManager = view.getContext().getPackageManager();
        try {
            Drawable applicationIcon = packageManager.getApplicationIcon(str);
            iconView.setImageDrawable(applicationIcon);
        } catch (Exception e) {
            iconView.setImageResource(R.mipmap.ic_launcher);
        }
        // countMap is typed Object and is cast to a Map here. A package missing from it counts as
        // 0.
        Integer num = (Integer) ((Map) this.countMap).get(str);
        int count = num != null ? num.intValue() : 0;
        // The badge appears only for two or more notifications. A count of 3 shows "3", while 1 or
        // a missing entry hides the badge.
        if (count > 1) {
            badgeView.setVisibility(View.VISIBLE);
            badgeView.setText(String.valueOf(count));
        } else {
            badgeView.setVisibility(View.GONE);
        }
        // The selected icon is drawn fully opaque at 1.2 times its size with its ring shown. All
        // other icons are half transparent at normal size.
        if (position == this.selectedIndex) {
            iconView.setAlpha(1.0f);
            iconView.setScaleX(1.2f);
            iconView.setScaleY(1.2f);
            ringView.setVisibility(View.VISIBLE);
        } else {
            iconView.setAlpha(0.5f);
            iconView.setScaleX(1.0f);
            iconView.setScaleY(1.0f);
            ringView.setVisibility(View.GONE);
        }
        view.setOnClickListener(new SelectPositionListener(this, position, notificationModel2));
    }

    public final void updateItems(List<NotificationModel> newItems, Map<String, Integer> map) {
        this.items.clear();
        this.items.addAll(newItems);
        this.countMap = map;
        int selected = this.selectedIndex;
        // Keeps the selection in range. With selection 3 and 2 new items, the index becomes 0.
        // With an empty list it is still set to 0, which matches no row.
        if (selected == -1 || selected >= this.items.size()) {
            this.selectedIndex = 0;
        }
        notifyDataSetChanged();
    }
}
