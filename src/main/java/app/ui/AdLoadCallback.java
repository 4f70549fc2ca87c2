package app.ui;

import android.app.Activity;

import com.google.android.gms.internal.ads.zu;
import com.garlevel.edgelighting.AdManager;

import h5.b_2;
import v4.i_2;

public final class AdLoadCallback extends b_2 {
  public final AdManager adManager;
  
  public final Activity activity;
  
  public final ShowLimitMessage callback;
  
  public final FontAction onLoaded;
  
  public AdLoadCallback(AdManager paramAdManager, ShowLimitMessage paramShowLimitMessage, Activity paramActivity, FontAction paramFontAction) {
    this.adManager = paramAdManager;
    this.callback = paramShowLimitMessage;
    this.activity = paramActivity;
    this.onLoaded = paramFontAction;
  }
  
  @Override
  public final void a(i_2 error) {
    // State is settled before the message callback runs, whatever the error.
    this.adManager.isLoading = false;
    this.adManager.loadedAd = null;
    // Error code 3 is reported as the daily limit with true; every other code reports a connection
    // failure with false.
    if (error.b == 3) {
      this.callback.invoke("Daily ad limit reached.", Boolean.valueOf(true));
    } else {
      this.callback.invoke("Ad failed to load. Check connection.", Boolean.valueOf(false));
    } 
  }
  
  @Override
  public final void b(Object paramObject) {
    zu ad = (zu)paramObject;
    this.adManager.isLoading = false;
    // Stored first, then shown at once for this activity with the same callbacks.
    this.adManager.loadedAd = ad;
    this.adManager.showAd(this.activity, this.onLoaded, this.callback);
  }
}
