// Stands for the Mobile Ads AdLoadCallback
package adcallback;

/**
 * Takes an int code and has no onAdLoaded, whereas AdLoadCallback passes a LoadAdError and defines
 * onAdLoaded.
 */
public abstract class LoadCallback {
    public void onAdFailedToLoad(int code) {}
}
