// Stands for androidx.biometric's FingerprintDialogFragment.Api21Impl (starts the icon animation)
package biometric

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

object AnimationHelper {
    @JvmStatic
    fun start(d: Drawable) = (d as? Animatable)?.start()
}
