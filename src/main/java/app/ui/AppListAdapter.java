/*
 * Binds a list of AppInfo entries to rows that each have an icon, a name and a switch. Switch
 * changes reach the listener through an AppToggleListener made for each bound row. The adapter
 * holds the list it was given, so toggles write back into those same entries.
 */
package app.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.R;

import java.util.List;

import reply.ReplyCallback;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final List<AppInfo> apps;
    public final ReplyCallback listener;

    public AppListAdapter(List<AppInfo> list, ReplyCallback replyCallback) {
        super();
        this.apps = list;
        this.listener = replyCallback;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_selection, parent, false);
        return new AppViewHolder(inflate);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        AppInfo appInfo = this.apps.get(position);
        appViewHolder.name.setText(appInfo.appName);
        appViewHolder.icon.setImageDrawable(appInfo.icon);
        SwitchCompat toggle = appViewHolder.toggle;
        // The listener is cleared first because a recycled row still carries the previous entry's
        // listener. Otherwise setChecked would report a change for the wrong app.
        toggle.setOnCheckedChangeListener(null);
        toggle.setChecked(appInfo.enabled);
        toggle.setOnCheckedChangeListener(new AppToggleListener(appInfo, this));
    }

    @Override
    public final int getItemCount() {
        return this.apps.size();
    }
}
