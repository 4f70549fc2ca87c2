/*
 * Looks up the icon, name and switch views of one app row once, so binding does not search the
 * layout again.
 */
package app.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.R;

public final class AppViewHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;
    public final SwitchCompat toggle;

    public AppViewHolder(View view) {
        super(view);
        // Each lookup is cast straight to its widget type, so the row layout must hold these ids
        // as an ImageView, a TextView and a SwitchCompat.
        View viewFindViewById = view.findViewById(R.id.imgAppIcon);
        this.icon = (ImageView) viewFindViewById;
        View viewFindViewById2 = view.findViewById(R.id.textAppName);
        this.name = (TextView) viewFindViewById2;
        View viewFindViewById3 = view.findViewById(R.id.switchEnable);
        this.toggle = (SwitchCompat) viewFindViewById3;
    }
}
