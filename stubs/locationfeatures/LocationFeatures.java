// Stands for play-services-location's internal feature constants
package locationfeatures;

import com.google.android.gms.common.Feature;

public class LocationFeatures {
    public static Feature c, e, STATUS_CALLBACK;
}
