package app.ui;

import android.location.Location;

/**
 * Mode 0 passes the received location to target. Any other mode passes Unit and ignores its
 * argument. Both return Unit.
 */
public final class LocationHandler implements kotlin.jvm.functions.Function1 {
    // 0: resumes with the received location, 1: resumes with no result on failure
    public final int mode;
    public final kotlinx.coroutines.CancellableContinuation target;

    public LocationHandler(kotlinx.coroutines.CancellableContinuation target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                Location location = (Location) obj;
                this.target.resumeWith(location);
                return kotlin.Unit.INSTANCE;
            default:
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                this.target.resumeWith(unit);
                return unit;
        }
    }
}
