// Stands for the Mobile Ads SDK's settings manager behind MobileAds.initialize; with no SDK, initializing only marks it done.
package ads.rewarded;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class i2_2 {
    private static final i2_2 instance = new i2_2();
    public final Object d = new Object(), h_2 = new Object(), j = new Object();
    public final List<Object> e = new ArrayList<>();
    public boolean f, g;
    public g1_2 i;
    public f2_2 a, b, c;

    public static i2_2 d() {
        return instance;
    }

    public void b(Context context) {
    }

    public void c() {
        f = false;
        g = true;
        e.clear();
    }

    public void e() {
    }
}
