// Stands for the review library's service client: the service exists only with the official Play Store.
package review;

import android.content.Context;

import logging.ReviewLogger;
import service.ReviewService;

public final class ReviewHelper {
    public static final ReviewLogger logger = new ReviewLogger("ReviewService");
    public final String packageName;
    public final ReviewService service;

    public ReviewHelper(Context context) {
        packageName = context.getPackageName();
        service = com.google.android.play.core.review.internal.zzw.zza(context) ? new ReviewService(context) : null;
    }
}
