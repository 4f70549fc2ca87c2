// Stands for the review request's completion step: a granted ReviewInfo launches the review flow.
package listeners;

import android.app.Activity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.b_2;

public final class ReviewCompleteListener implements OnCompleteListener<ReviewInfo> {
    public final b_2 manager;
    public final Activity activity;

    public ReviewCompleteListener(b_2 manager, int tag, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            manager.launchReviewFlow(activity, task.getResult());
        }
    }
}
