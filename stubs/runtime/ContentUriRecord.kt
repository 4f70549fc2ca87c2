// Stands for androidx.core's private InputContentInfoCompat base implementation (below API 25)
package runtime

import android.content.ClipDescription
import android.net.Uri

class ContentUriRecord(@JvmField val contentUri: Uri, @JvmField val description: ClipDescription, @JvmField val linkUri: Uri?, @JvmField val tag: Int)
