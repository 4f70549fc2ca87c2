// Stands for the Mobile Ads SDK's internal ad requester and its pending result
package adloader;

import android.os.Bundle;

public class AdRequester {
    public Object settings;

    public Loaded load(Object settings, Object a, String format, Object b, Object c, int d, Object e, Bundle extras, Object f) {
        return new Loaded();
    }

    public static final class Loaded {
        public final Pending pending = new Pending();
    }

    public static final class Pending {
        public Object resolve() {
            return null;
        }
    }
}
