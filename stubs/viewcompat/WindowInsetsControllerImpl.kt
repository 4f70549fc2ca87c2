// Stands for androidx.core's SoftwareKeyboardControllerCompat.Impl30 (its view and WindowInsetsController)
package viewcompat

import android.view.View
import android.view.WindowInsetsController

class WindowInsetsControllerImpl(@JvmField val tag: Int, @JvmField var view: View?) {
    @JvmField var controller: WindowInsetsController? = null
}
