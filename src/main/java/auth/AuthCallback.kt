/*
 * Built for each tapped notification, so the item to open is bound before the prompt starts.
 * setPrivacy(null, false) unmasks the list before the detail opens.
 */
package auth

import com.garlevel.edgelighting.AmbientActivity
import com.garlevel.edgelighting.NotificationModel

/** Runs when the privacy prompt passes: content stays shown until the next hide, and the item's detail opens. */
class AuthCallback(private val activity: AmbientActivity, tag: Int, private val item: NotificationModel) : () -> Unit {
    override fun invoke() {
        activity.privacyBypassed = true
        activity.messageAdapter.setPrivacy(null, false)
        activity.showDetail(item)
    }
}
