/*
 * Toggles the camera torch once per run and reposts itself on TorchController's main-thread
 * handler every delayMs. It stops when maxBlinks toggles are done or the controller is no longer
 * active, and then hands off to stopBlink, which switches the torch off.
 */
package app.ui

import android.content.Context
import android.hardware.camera2.CameraManager

class TorchBlinker : Runnable {
    var context: Context? = null
    var delayMs: Long = 0
    var blinkCount: Int = 0
    var maxBlinks: Int = 0
    var torchOn: Boolean = false

    override fun run() {
        val ctx = context ?: return
        val cameraId = TorchController.torchCameraId ?: return
        try {
            // maxBlinks counts toggles, not flashes, so 10 gives five on and off cycles.
            if (!TorchController.active || blinkCount >= maxBlinks) {
                TorchController.stopBlink(ctx)
                return
            }
            val cm = ctx.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            torchOn = !torchOn
            cm.setTorchMode(cameraId, torchOn)
            blinkCount++
            TorchController.handler.postDelayed(this, delayMs)
        } catch (ignored: Exception) {
            // Any camera error ends the sequence and clears the controller's active flag.
            TorchController.stopBlink(ctx)
        }
    }
}
