// Stands for the Mobile Ads SDK's internal client API that creates a rewarded ad
package ads.rewarded;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.ads.vq;

public interface RemoteAdLoader {
    Object loadAd(IObjectWrapper context, String adUnitId, vq params, int version);
}
