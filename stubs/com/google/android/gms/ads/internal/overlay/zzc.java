// Stands for the Mobile Ads SDK's internal launch-intent info
package com.google.android.gms.ads.internal.overlay;

import android.content.Intent;
import android.os.Bundle;

public final class zzc {
    public Intent C;
    public boolean E;
    public Bundle F;
    public String w, x, y, z, A;
    public e5.a_2 D;
}
