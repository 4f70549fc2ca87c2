// Stands for the review library's error-code tables (review.model).
package codes;

import java.util.Map;

public final class ReviewErrorCodes {
    public static final Map<Integer, String> messages = Map.of(
            -1, "The Play Store app is either not installed or not the official version.",
            -2, "Call first requestReviewFlow to get the ReviewInfo.",
            -100, "Retry with an exponential backoff. Consider filing a bug if fails consistently.");
    public static final Map<Integer, String> names = Map.of(-1, "PLAY_STORE_NOT_FOUND", -2, "INVALID_REQUEST", -100, "INTERNAL_ERROR");
}
