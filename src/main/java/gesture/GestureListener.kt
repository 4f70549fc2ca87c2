/*
 * Handles double taps on AmbientActivity, using the root view's alpha to decide whether the screen
 * counts as shown.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.garlevel.edgelighting.AmbientActivity
import com.garlevel.edgelighting.R

/** The ambient screen's gestures: a double tap on the shown screen hides it, and the touch is consumed. */
class GestureListener(private val activity: AmbientActivity, tag: Int) : GestureDetector.SimpleOnGestureListener() {
    override fun onDoubleTap(e: MotionEvent): Boolean {
        // An alpha below 1, as when the screen is hidden at 0, leaves the tap unconsumed and does
        // nothing.
        if (activity.findViewById<View>(R.id.rootLayout).alpha < 1.0f) return false
        activity.gestureHandled = true
        activity.hideAmbient()
        return true
    }
}
