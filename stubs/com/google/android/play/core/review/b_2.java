// Stands for the review library's ReviewManager implementation; the launch hands on to ReviewManagerFactory's manager.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import review.ReviewHelper;

public final class b_2 {
    public final ReviewHelper a;

    public b_2(ReviewHelper helper) {
        a = helper;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo info) {
        return ReviewManagerFactory.create(activity).launchReviewFlow(activity, info);
    }
}
