/*
 * Makes a bottom sheet dialog's window immersive once it is shown, hiding the status and
 * navigation bars. On API 30 and later it uses the window's insets controller, and a swipe shows
 * the bars briefly. Older versions set the deprecated system UI visibility flags for sticky
 * immersive fullscreen. The dialog must be a BottomSheetDialog or the cast fails.
 */
package app.ui

import android.view.WindowManager
import android.content.DialogInterface
import android.os.Build
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import com.google.android.material.bottomsheet.BottomSheetDialog

class FullscreenShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialogInterface: DialogInterface) {
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        bottomSheetDialog.window?.let { window ->
            window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val controller = window.insetsController
                // insetsController is nullable, and when it is null no bars are hidden on this
                // path.
                if (controller != null) {
                    controller.hide(WindowInsets.Type.systemBars())
                    controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                }
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        }
    }
}
