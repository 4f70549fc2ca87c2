/*
 * Caches the icon, ring and badge text views of one item view so an adapter can bind them without
 * repeated lookups.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.R;

public final class BadgeViewHolder extends RecyclerView.ViewHolder {
    public final TextView badgeView;
    public final ImageView iconView;
    public final View ringView;

    /**
     * The inflated layout must contain imgIcon, bgRing and textBadge; the ring is kept as a plain
     * View, with no cast.
     */
    public BadgeViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.imgIcon);
        this.iconView = (ImageView) findViewById;
        View findViewById2 = view.findViewById(R.id.bgRing);
        this.ringView = findViewById2;
        View findViewById3 = view.findViewById(R.id.textBadge);
        this.badgeView = (TextView) findViewById3;
    }
}
