package app.ui;

import android.util.Log;

import com.google.android.gms.internal.ads.zu;
import com.garlevel.edgelighting.AdManager;

import h5.b_2;
import v4.i_2;

/**
 * Only records the result; unlike AdLoadCallback, a loaded ad is kept but not shown.
 */
public final class AdLoadLogger extends b_2 {
  public final AdManager adManager;
  
  public AdLoadLogger(AdManager paramAdManager) {
    this.adManager = paramAdManager;
  }
  
  @Override
  public final void a(i_2 error) {
    Log.e("AdManager", "Ad failed to load: " + error.c);
    this.adManager.loadedAd = null;
    // isLoading ends false whichever way loading finishes.
    this.adManager.isLoading = false;
  }
  
  @Override
  public final void b(Object paramObject) {
    zu ad = (zu)paramObject;
    this.adManager.loadedAd = ad;
    this.adManager.isLoading = false;
  }
}
