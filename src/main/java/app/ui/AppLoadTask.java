/*
 * Coroutine body that finishes loading the app list screen by hiding the progress bar and
 * attaching a new AppListAdapter over the apps. create copies the captured views, list and
 * activity into a new instance bound to the given continuation. invoke builds such a copy and runs
 * its body directly with Unit, returning Unit without suspending.
 */
package app.ui;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.garlevel.edgelighting.AppSelectionActivity;

import java.util.List;

import reply.ReplyCallback;

/**
 * Coroutine step that shows the loaded apps. k makes a fresh copy bound to the given continuation,
 * and e runs that copy with Unit.
 */
public final class AppLoadTask extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ProgressBar progressBar;
    public final RecyclerView recyclerView;
    public final List<AppInfo> apps;
    public final AppSelectionActivity activity;

    public AppLoadTask(ProgressBar progressBar, RecyclerView recyclerView, List<AppInfo> list, AppSelectionActivity appSelectionActivity, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.apps = list;
        this.activity = appSelectionActivity;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        AppLoadTask task = (AppLoadTask) create(obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        AppSelectionActivity appSelectionActivity = this.activity;
        return new AppLoadTask(progressBar, recyclerView, apps, appSelectionActivity, continuation);
    }

    // Hides the progress bar and shows the loaded apps
    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, so the views are only touched when
        // the start succeeded.
        kotlin.ResultKt.throwOnFailure(result);
        this.progressBar.setVisibility(View.GONE);
        RecyclerView recyclerView = this.recyclerView;
        // The adapter wraps this same list object, and its switch changes are reported through a
        // ReplyCallback built with 2 and this activity.
        AppListAdapter appListAdapter = new AppListAdapter(this.apps, new ReplyCallback(2, this.activity));
        recyclerView.setAdapter(appListAdapter);
        return kotlin.Unit.INSTANCE;
    }
}
