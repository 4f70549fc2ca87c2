/*
 * Handles the result of a rewarded ad load started through AdManager. Both outcomes clear the
 * manager's loading flag. A failure drops any stored ad and reports a message with a flag through
 * the ShowLimitMessage callback. A success stores the ad and then asks AdManager to show it at
 * once, passing the activity, the FontAction to run and the same callback.
 */
package app.ui;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.garlevel.edgelighting.AdManager;

public final class AdLoadCallback extends RewardedAdLoadCallback {
  public final AdManager adManager;
  
  public final Activity activity;
  
  public final ShowLimitMessage callback;
  
  /**
   * Handed on to showAd once the ad has loaded.
   */
  public final FontAction onLoaded;
  
  public AdLoadCallback(AdManager adManager, ShowLimitMessage callback, Activity activity, FontAction onLoaded) {
    this.adManager = adManager;
    this.callback = callback;
    this.activity = activity;
    this.onLoaded = onLoaded;
  }
  
  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    this.adManager.isLoading = false;
    this.adManager.loadedAd = null;
    // No fill is reported as the daily limit with true; every other code reports a connection
    // failure with false.
    if (error.getCode() == AdRequest.ERROR_CODE_NO_FILL) {
      this.callback.invoke("Daily ad limit reached.", Boolean.valueOf(true));
    } else {
      this.callback.invoke("Ad failed to load. Check connection.", Boolean.valueOf(false));
    } 
  }
  
  @Override
  public final void onAdLoaded(RewardedAd ad) {
    // The ad is stored before showAd runs, and showAd takes no ad argument.
    this.adManager.isLoading = false;
    this.adManager.loadedAd = ad;
    this.adManager.showAd(this.activity, this.onLoaded, this.callback);
  }
}
