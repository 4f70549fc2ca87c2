/*
 * Holds shared state for a single torch blink sequence on the main looper. startBlink finds a
 * camera with a flash, reads the blink speed from preferences, resets the one shared TorchBlinker
 * and posts it. stopBlink cancels pending posts and turns the torch off. TorchBlinker reads active
 * and torchCameraId on every step, and active keeps a second start from overlapping a running
 * sequence.
 */
package app.ui

import android.content.Context
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.os.Handler
import android.os.Looper
import com.garlevel.edgelighting.NotificationService

object TorchController {
    val handler = Handler(Looper.getMainLooper())
    val blinker = TorchBlinker()
    var torchCameraId: String? = null
    var active = false

    fun startBlink(service: NotificationService) {
        val prefs = service.getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)
        // Returns early when the flashlight option is off or a sequence is already running.
        if (!prefs.getBoolean("flashlight_enabled", false) || active) return

        try {
            val cameraManager = service.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            var cameraId: String? = null
            for (id in cameraManager.cameraIdList) {
                val characteristics = cameraManager.getCameraCharacteristics(id)
                // The first camera that reports a flash unit is used; if none does, nothing starts
                // and active stays false.
                if (characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true) {
                    cameraId = id
                    break
                }
            }
            if (cameraId != null) {
                torchCameraId = cameraId
                val speed = prefs.getInt("flashlight_speed", 2)
                // Speeds 0 to 4 run from slowest to fastest. Speed 3 gives 100 ms between toggles,
                // so ten toggles take about one second. Unknown values fall back to 200 ms.
                val delay = when (speed) {
                    0 -> 1000L
                    1 -> 500L
                    2 -> 200L
                    3 -> 100L
                    4 -> 50L
                    else -> 200L
                }
                active = true
                blinker.context = service.applicationContext
                blinker.delayMs = delay
                blinker.blinkCount = 0
                blinker.maxBlinks = 10
                blinker.torchOn = false
                handler.post(blinker)
            }
        } catch (e: Exception) {
            active = false
        }
    }

    @JvmStatic
    fun stopBlink(context: Context?) {
        if (context == null) return
        active = false
        // A null token removes every pending callback and message on this shared handler, not only
        // the blinker.
        handler.removeCallbacksAndMessages(null)
        // Failures while switching the torch off are swallowed; active is already false by this
        // point.
        try {
            val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
            torchCameraId?.let { cameraManager.setTorchMode(it, false) }
        } catch (e: Exception) {
        }
    }
}
