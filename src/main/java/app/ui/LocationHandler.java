package app.ui;

import android.location.Location;

/**
 * Mode 0 passes the received location to target. Any other mode passes xa.k_2.a and ignores its
 * argument. Both return xa.k_2.a.
 */
public final class LocationHandler implements kb.l_2 {
    // 0: resumes with the received location, 1: resumes with no result on failure
    public final int mode;
    public final ub.g_2 target;

    public LocationHandler(ub.g_2 target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object g(Object obj) {
        switch (this.mode) {
            case 0:
                Location location = (Location) obj;
                this.target.f(location);
                return xa.k_2.a;
            default:
                xa.k_2 unit = xa.k_2.a;
                this.target.f(unit);
                return unit;
        }
    }
}
