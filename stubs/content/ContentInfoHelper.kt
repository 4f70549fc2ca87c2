// Stands for androidx.core's ContentInfoCompat API 31 builder setters
package content

import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo

object ContentInfoHelper {
    @JvmStatic
    fun setLinkUri(b: ContentInfo.Builder, uri: Uri) = b.setLinkUri(uri)

    @JvmStatic
    fun setExtras(b: ContentInfo.Builder, extras: Bundle?) = b.setExtras(extras)
}
