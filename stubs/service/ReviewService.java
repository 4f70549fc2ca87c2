// Stands for the review library's bound Play Store service; requests go to the library's ReviewManager.
package service;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public final class ReviewService {
    public final ReviewManager manager;

    public ReviewService(Context context) {
        manager = ReviewManagerFactory.create(context);
    }

    public Handler handler() {
        return new Handler(Looper.getMainLooper());
    }
}
