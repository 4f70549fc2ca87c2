// Stands for androidx.biometric's FingerprintDialogFragment (its private handler, views, colours and icon state)
package biometric

import android.content.Context
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView

class TextUpdateOwner(@JvmField val handler: Handler, @JvmField val resetRunnable: Runnable, private val context: Context?) {
    class IconState {
        @JvmField var current = 0
    }

    @JvmField val iconState = IconState()
    @JvmField var iconView: ImageView? = null
    @JvmField var messageView: TextView? = null
    @JvmField var errorColor = 0
    @JvmField var normalColor = 0

    fun getContextOrNull() = context
}
