// Stands for the review library's service request: asks the library for the review flow.
package service;

import com.google.android.gms.tasks.TaskCompletionSource;

import review.ReviewCallback;

public final class ReviewRequest implements Runnable {
    public final ReviewService service;
    public final ReviewCallback callback;

    public ReviewRequest(ReviewService service, TaskCompletionSource<?> source, TaskCompletionSource<?> result, ReviewCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void run() {
        service.manager.requestReviewFlow().addOnCompleteListener(callback);
    }
}
