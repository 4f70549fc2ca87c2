// Stands for coil's internal RequestService (bitmap config check)
package requests

import android.graphics.Bitmap
import coil.request.ImageRequest

class RequestService {
    companion object {
        /**
         * Skips coil's check that a view target is hardware accelerated.
         */
        @JvmStatic
        fun isConfigValid(r: ImageRequest, c: Bitmap.Config) = c != Bitmap.Config.HARDWARE || r.allowHardware
    }
}
