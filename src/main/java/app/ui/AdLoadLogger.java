/*
 * Records the result of a rewarded ad load in AdManager without showing anything. A loaded ad is
 * stored. A failure is logged under the AdManager tag and clears any stored ad. Either way the
 * loading flag is cleared.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.garlevel.edgelighting.AdManager;

public final class AdLoadLogger extends RewardedAdLoadCallback {
  public final AdManager adManager;
  
  public AdLoadLogger(AdManager adManager) {
    this.adManager = adManager;
  }
  
  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    Log.e("AdManager", "Ad failed to load: " + error.getMessage());
    this.adManager.loadedAd = null;
    this.adManager.isLoading = false;
  }
  
  @Override
  public final void onAdLoaded(RewardedAd ad) {
    this.adManager.loadedAd = ad;
    this.adManager.isLoading = false;
  }
}
