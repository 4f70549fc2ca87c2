// Stands for the Mobile Ads SDK's internal client API that creates a rewarded ad
package ads.rewarded;

import wrapper.ObjectWrapper;
import com.google.android.gms.internal.ads.vq;

public interface RemoteAdLoader {
    Object loadAd(ObjectWrapper context, String adUnitId, vq params, int version);
}
