package app.ui;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.AppSelectionActivity;

import java.util.List;

import reply.ReplyCallback;

/**
 * Main-thread step that shows the loaded apps.
 */
public final class AppLoadTask implements Runnable {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final List<AppInfo> apps;
    public final AppSelectionActivity activity;

    public AppLoadTask(ProgressBar progressBar, RecyclerView recyclerView, List<AppInfo> list, AppSelectionActivity appSelectionActivity) {
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.apps = list;
        this.activity = appSelectionActivity;
    }

    // Hides the progress bar and shows the loaded apps
    @Override
    public final void run() {
        this.progressBar.setVisibility(8);
        RecyclerView recyclerView = this.recyclerView;
        // A new adapter is built on every run and linked to the activity through ReplyCallback
        // mode 2, so switch toggles reach it.
        AppListAdapter appListAdapter = new AppListAdapter(this.apps, new ReplyCallback(2, this.activity));
        recyclerView.setAdapter(appListAdapter);
    }
}
