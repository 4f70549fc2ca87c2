// Stands for the review library's service callback: completes the source with the flow's result.
package review;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.review.ReviewInfo;

public final class ReviewCallback implements OnCompleteListener<ReviewInfo> {
    public final TaskCompletionSource<ReviewInfo> source;

    public ReviewCallback(ReviewHelper helper, TaskCompletionSource<ReviewInfo> source, TaskCompletionSource<ReviewInfo> result) {
        this.source = source;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            source.trySetResult(task.getResult());
        } else {
            source.trySetException(task.getException());
        }
    }
}
