// Stands for androidx.core's package-private ContentInfoCompat.BuilderCompat
package content

import android.net.Uri
import android.os.Bundle

interface ContentInfoBuilder {
    fun setFlags(i: Int)
    fun setLinkUri(ensureHostExists: Uri)
    fun setExtras(file_location: Bundle?)
    fun build(): ContentInfoHolder
}
