package app.ui;

import com.garlevel.edgelighting.AdManager;

import v4.s_2;

/**
 * Only stores the manager and the message callback; no base method is overridden here.
 */
public final class AdRequestListener extends s_2 {
  public final AdManager adManager;
  
  public final ShowLimitMessage callback;
  
  public AdRequestListener(AdManager paramAdManager, ShowLimitMessage paramShowLimitMessage) {
    this.adManager = paramAdManager;
    this.callback = paramShowLimitMessage;
  }
}
