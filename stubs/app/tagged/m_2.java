// Stands for play-services-location's client implementation under R8 names (B = hasFeature, t = getService, x = context)
package app.tagged;

import android.content.Context;

import com.google.android.gms.common.Feature;

public class m_2 extends LocationClientImpl {
    public Context x;

    public boolean B(Feature feature) {
        return hasFeature(feature);
    }

    public Object t() {
        return getService();
    }
}
