/*
 * Wraps one rewarded ad for an activity. The constructor reads ids from the native library, sets
 * up a lazily resolved ad unit id, and starts Mobile Ads SDK initialization through the settings
 * singleton returned by i2_2.d(). loadAd preloads an ad, and showAd either shows the cached ad or
 * starts a load and hands the caller's activity and actions to AdLoadCallback. Both methods share
 * the loadedAd and isLoading fields, and every load listener is given this manager.
 */
package com.garlevel.edgelighting;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.AdLoadCallback;
import app.ui.AdLoadLogger;
import app.ui.AdRequestListener;
import app.ui.FontAction;
import app.ui.LazyValueProvider;
import app.InitCallback;
import app.ui.ShowLimitMessage;

import ads.rewarded.f2_2;
import ads.rewarded.g1_2;
import ads.rewarded.g2_2;
import ads.rewarded.h2_2;
import ads.rewarded.i2_2;
import ads.rewarded.s_2;

import callbacks.ColorCallback;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.internal.ads.uk;
import com.google.android.gms.internal.ads.vq;
import com.google.android.gms.internal.ads.yk;
import com.google.android.gms.internal.ads.zl;

import g5.h;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AdManager {

    static {
        // Runs once, when the class is first initialized, so the native methods below resolve
        // before any of them is called; if the library is missing, this throws
        // UnsatisfiedLinkError.
        System.loadLibrary("native-lib");
    }

    private final native String getProductionId(int f);

    private final native String getDebugId(int f);

    public final native float getRenderScale(Context context);


    public final AppCompatActivity activity;
    /**
     * Read from native code with index 0 during construction.
     */
    public final String productionId;
    /**
     * Not resolved at construction; the first getValue() call in loadAd or showAd computes the
     * value, and later calls reuse it.
     */
    public final Lazy adUnitIdLazy;
    /**
     * When this is non-null, loadAd does nothing and showAd shows this ad instead of requesting a
     * new one.
     */
    public RewardedAd loadedAd;
    /**
     * Set before each load request so that a second call during the request returns without
     * sending another request.
     */
    public boolean isLoading;


    public AdManager(AppCompatActivity activity) {
        this.activity = activity;

        getDebugId(0);
        // The final fields are assigned before SDK initialization because that code can return
        // early from the constructor.
        this.productionId = getProductionId(0);

        this.adUnitIdLazy = LazyKt.lazy(new LazyValueProvider(5, this));

        // Mobile Ads SDK initialization
        InitCallback initCallback = new InitCallback();
        i2_2 settingManager = i2_2.d();
        // Under the lock on d, a call that finds f or g already set stops here; only the first
        // caller reaches the initialization below.
        synchronized (settingManager.d) {
            if (settingManager.f) {
                // Initialization is already under way, so this callback is only queued with the
                // others.
                settingManager.e.add(initCallback);
                return;
            }
            if (settingManager.g) {
                settingManager.e();
                return;
            }
            // Marks initialization as started before the lock is released, so a concurrent
            // constructor queues its callback instead of repeating the work.
            settingManager.f = true;
            settingManager.e.add(initCallback);
        }
        synchronized (settingManager.h_2) {
            try {
                settingManager.b(activity);
                g1_2 client = settingManager.i;
                // If no client is available, listener registration is skipped and initialization
                // continues.
                if (client != null) {
                    client.X2(new h2_2(0, settingManager));
                    settingManager.i.W2(new vq());
                }
                settingManager.j.getClass();
                settingManager.j.getClass();
            } catch (RemoteException e) {
                // A RemoteException is only logged; the thread-selection and f2_2 setup below
                // still run.
                h.h("MobileAdsSettingManager initialization failed", e);
            }
            // Runs before yk.sc is read through s_2 below.
            yk.a(activity);
            // The labeled block lets the background-thread branch skip the remaining checks.
            // Example: if zl.a is true but the yk.sc flag is false, control falls through to the
            // zl.b check.
            l1: {
                if ((Boolean) zl.a.q()) {
                    uk flag = yk.sc;
                    if ((Boolean) s_2.e.c.a(flag)) {
                        h.c("Initializing on bg thread");
                        g5.a_2.a.execute(new g2_2(settingManager, 1));
                        break l1;
                    }
                }
                if ((Boolean) zl.b.q()) {
                    uk flag = yk.sc;
                    if ((Boolean) s_2.e.c.a(flag)) {
                        g5.a_2.b.execute(new g2_2(settingManager, 0));
                    } else {
                        h.c("Initializing on calling thread");
                        settingManager.c();
                    }
                } else {
                    h.c("Initializing on calling thread");
                    settingManager.c();
                }
            }
            // Created for all three formats after initialization has been dispatched or run,
            // whichever branch was taken.
            settingManager.a = new f2_2(activity, AdFormat.INTERSTITIAL);
            settingManager.b = new f2_2(activity, AdFormat.REWARDED);
            settingManager.c = new f2_2(activity, AdFormat.APP_OPEN_AD);
        }
    }

    public final void loadAd() {
        // A load already in flight, or an ad already cached, makes this a no-op.
        if (this.isLoading || this.loadedAd != null) return;

        this.isLoading = true;

        AdRequest adRequest = new AdRequest.Builder().build();

        String adUnitId = (String) this.adUnitIdLazy.getValue();
        RewardedAd.load(activity, adUnitId, adRequest, new AdLoadLogger(this));
    }

    /**
     * Uses the activity argument to display the ad, but the stored activity as the context for any
     * load it starts.
     */
    public final void showAd(Activity activity, FontAction onAdDismissed, ShowLimitMessage showLimitMessage) {
        RewardedAd ad = this.loadedAd;

        if (ad != null) {
            AdRequestListener callback = new AdRequestListener(this, showLimitMessage);
            // Attached before show() so the listener is in place when showing begins.
            ad.setFullScreenContentCallback(callback);

            // The second argument to show() is the reward listener, so onAdDismissed is passed
            // there wrapped in ColorCallback.
            ad.show(activity, new ColorCallback(20, onAdDismissed));
        } else {
            // If a load is already running, this call returns without showing anything, and
            // onAdDismissed is not passed on.
            if (this.isLoading) return;

            this.isLoading = true;

            AdRequest adRequest = new AdRequest.Builder().build();

            String adUnitId = (String) this.adUnitIdLazy.getValue();
            // Unlike loadAd, this listener also receives the caller's activity and actions, so the
            // ad can be shown once it has loaded.
            RewardedAd.load(this.activity, adUnitId, adRequest, new AdLoadCallback(this, showLimitMessage, activity, onAdDismissed));
        }
    }
}
