/*
 * Shows a full-screen list that is filled in the background. onCreate hides the system bars on API
 * 30 and above, keeps the top bar padded for window insets, and gives the RecyclerView a vertical
 * linear layout. It then launches AppSelectionLoader on the IO dispatcher within the activity's
 * lifecycle scope. onResume hides the bars again, and the preferences are provided lazily through
 * prefsLazy.
 */
package com.garlevel.edgelighting;

import android.os.Build;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.core.view.ViewCompat;
import app.ui.LazyValueProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.InsetsListener;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.coroutine.AppSelectionLoader;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AppSelectionActivity extends AppCompatActivity {
    public final Lazy<SharedPreferences> prefsLazy;

    public AppSelectionActivity() {
        // Deferred because an Activity has no attached base context while its constructor runs;
        // SharedPreferences can only be obtained after attach.
        this.prefsLazy = LazyKt.lazy(new LazyValueProvider(6, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_selection);

        // Window.getInsetsController() exists only from API 30 (R); on older versions the system
        // bars stay visible.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getInsetsController();

            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.systemBars());

                // A swipe shows the bars briefly, and they then hide again on their own.
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }

        View topBar = findViewById(R.id.topBar);

        // Read before any insets are applied and given to InsetsListener as its starting value.
        int initialPadding = topBar.getPaddingTop();

        InsetsListener listener = new InsetsListener(initialPadding, 0);

        ViewCompat.setOnApplyWindowInsetsListener(topBar, listener);

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(v -> finish());

        ProgressBar progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();

        AppSelectionLoader loaderCoroutine = new AppSelectionLoader(this, progressBar, recyclerView);

        // Because it runs in lifecycleScope, the load is cancelled when the activity is destroyed;
        // the loader receives the progress bar and list to update.
        BuildersKt.launch(lifecycleScope, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> loaderCoroutine.load(continuation));
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeated on every resume so the bars are hidden again after the screen returns to the
        // foreground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.systemBars());
                insetsController.setSystemBarsBehavior(WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            }
        }
    }
}
