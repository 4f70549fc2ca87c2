package app.ui;

import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.AppSelectionActivity;

import java.util.List;

import sb.ReplyCallback;

/**
 * Coroutine step that shows the loaded apps. k makes a fresh copy bound to the given continuation,
 * and e runs that copy with xa.k_2.a.
 */
public final class AppLoadTask extends db.i_2 implements kb.p_2 {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final List<AppInfo> apps;
    public final AppSelectionActivity activity;

    public AppLoadTask(ProgressBar progressBar, RecyclerView recyclerView, List<AppInfo> list, AppSelectionActivity appSelectionActivity, bb.d_2 continuation) {
        super(2, continuation);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.apps = list;
        this.activity = appSelectionActivity;
    }

    @Override
    public final Object e(Object obj, Object obj2) {
        AppLoadTask task = (AppLoadTask) k((bb.d_2) obj2, obj);
        xa.k_2 unit = xa.k_2.a;
        task.n(unit);
        return unit;
    }

    @Override
    public final bb.d_2 k(bb.d_2 continuation, Object obj) {
        AppSelectionActivity appSelectionActivity = this.activity;
        return new AppLoadTask(progressBar, recyclerView, apps, appSelectionActivity, continuation);
    }

    // Hides the progress bar and shows the loaded apps
    @Override
    public final Object n(Object result) {
        g6.a_2.A(result);
        this.progressBar.setVisibility(8);
        RecyclerView recyclerView = this.recyclerView;
        // A new adapter is built on every run and linked to the activity through ReplyCallback
        // mode 2, so switch toggles reach it.
        AppListAdapter appListAdapter = new AppListAdapter(this.apps, new ReplyCallback(2, this.activity));
        recyclerView.setAdapter(appListAdapter);
        return xa.k_2.a;
    }
}
