// Stands for coil's internal ImageRequest.allowInexactSize
package imageutil

import coil.request.ImageRequest
import coil.size.Precision

object RequestUtils {
    @JvmStatic
    fun allowInexactSize(r: ImageRequest) = r.precision == Precision.INEXACT
}
