// Stands for androidx.core's package-private ContentInfoCompat.Compat
package viewcompat

import android.content.ClipData
import android.view.ContentInfo

interface ContentInfoAccess {
    fun getClip(): ClipData

    fun getFlags(): Int

    fun getWrapped(): ContentInfo

    fun getSource(): Int
}
