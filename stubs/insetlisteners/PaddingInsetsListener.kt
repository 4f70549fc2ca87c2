// Stands for Material's ViewUtils.OnApplyWindowInsetsListener
package insetlisteners

import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.internal.ads.qk0

interface PaddingInsetsListener {
    fun onApplyInsets(view: View, insets: WindowInsetsCompat, padding: qk0): WindowInsetsCompat
}
