/*
 * Decides whether a style or feature id may be used, reading the separate premium preferences
 * file.
 */
package premium

import android.content.Context

/** Premium styles and "feature_*" ids are unlocked by a subscription or an unexpired "<id>_expiry"; other styles are free. */
object FeatureGate {
    private val premiumStyles = listOf("GLITCH", "SCANNER", "SNAKE", "COLLISION", "SHOCKWAVE", "MORSE", "SPARK", "TIDE", "FIREBALL", "GALAXY", "STARFIELD", "BUBBLES")

    fun isUnlocked(context: Context, id: String): Boolean {
        // For example, ORBIT returns true at once, while GALAXY or any feature_ id needs the
        // subscription flag or a future expiry.
        if (!id.startsWith("feature_") && id !in premiumStyles) return true
        val prefs = context.getSharedPreferences("EdgeLightingPremium", Context.MODE_PRIVATE)
        // A missing expiry reads as 0, which is always in the past, so without one only the
        // subscription flag unlocks the id.
        return prefs.getBoolean("is_subscription_active", false) || System.currentTimeMillis() < prefs.getLong("${id}_expiry", 0L)
    }
}
