// Stands for androidx.core's posted show-keyboard runnable of SoftwareKeyboardControllerCompat
package keyboard

import android.view.View
import android.view.inputmethod.InputMethodManager

class ViewTask(@JvmField val view: View, @JvmField val tag: Int) : Runnable {
    override fun run() {
        view.context.getSystemService(InputMethodManager::class.java).showSoftInput(view, 0)
    }
}
