// Stands for the Mobile Ads SDK's internal service locator
package b5;

import app.overlay.OverlayLauncher;
import f5.l0_2;

public final class n_2 {
    public static final n_2 C = new n_2();
    public final l0_2 c = new l0_2();
    public OverlayLauncher a;
}
