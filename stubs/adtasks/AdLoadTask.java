// Stands for the Mobile Ads SDK's internal background load task; like every load it fails with no-fill
package adtasks;

import android.content.Context;

import adcallback.LoadCallback;
import adrequest.AdRequestData;
import com.google.android.gms.internal.ads.mt;

public final class AdLoadTask implements Runnable {
    private final Context context;
    private final AdRequestData request;
    private final LoadCallback callback;

    public AdLoadTask(Context context, AdRequestData request, LoadCallback callback, int format, boolean flag) {
        this.context = context;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        new mt(context, 0, request.request).j(callback);
    }
}
