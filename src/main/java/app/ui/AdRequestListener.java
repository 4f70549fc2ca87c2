/*
 * Pairs an AdManager with a ShowLimitMessage callback in a full-screen ad content callback; both
 * are fixed at construction.
 */
package app.ui;

import com.garlevel.edgelighting.AdManager;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class AdRequestListener extends FullScreenContentCallback {
  public final AdManager adManager;
  
  public final ShowLimitMessage callback;
  
  public AdRequestListener(AdManager adManager, ShowLimitMessage callback) {
    this.adManager = adManager;
    this.callback = callback;
  }
}
