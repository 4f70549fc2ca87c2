package com.garlevel.edgelighting;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.u0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.InsetsListener;

import bc.d_2;
import bc.e_2;

import app.coroutine.AppSelectionLoader;

import java.util.WeakHashMap;

import ub.b0_2;
import ub.u_2;

import v0.g0_2;
import v0.p0_2;
import v0.q1_2;

import xa.i_2;

/**
 * Shows a list of apps that is filled asynchronously, with a progress bar shown while it loads.
 */
public final class AppSelectionActivity extends AppCompatActivity {

    public final i_2 viewModelLazy;

    public AppSelectionActivity() {
        this.viewModelLazy = new i_2(new u0_2(6, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_app_selection);

        // getInsetsController exists only from API 30, so on older versions the system bars stay
        // visible.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = getWindow().getInsetsController();

            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.systemBars());

                q1_2.n(insetsController);
            }
        }

        View topBar = findViewById(R.id.topBar);

        // Read once, before the listener is installed, so the listener gets the layout's original
        // top padding as its base.
        int initialPadding = topBar.getPaddingTop();

        InsetsListener listener = new InsetsListener(initialPadding, 0);

        WeakHashMap viewMap = p0_2.a;
        g0_2.k(topBar, listener);

        ImageButton btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new com.google.android.material.datepicker.n_2(5, this));

        ProgressBar progressBar = findViewById(R.id.progressBar);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(1));

        LifecycleCoroutineScope lifecycleScope = LifecycleOwnerKt.getLifecycleScope(this);

        e_2 dispatcher = b0_2.a;

        AppSelectionLoader loaderCoroutine = new AppSelectionLoader(this, progressBar, recyclerView, null, 4);

        // Launched in lifecycleScope, so the loader is cancelled when the activity is destroyed.
        u_2.j(lifecycleScope, d_2.x, loaderCoroutine, 2);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Repeated here so the bars are hidden again each time the activity returns to the
        // foreground.
        if (Build.VERSION.SDK_INT >= 30) {
            WindowInsetsController insetsController = getWindow().getInsetsController();
            if (insetsController != null) {
                insetsController.hide(WindowInsets.Type.systemBars());
                q1_2.n(insetsController);
            }
        }
    }
}
