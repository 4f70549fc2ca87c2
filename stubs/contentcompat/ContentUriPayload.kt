// Stands for androidx.core's private InputContentInfoCompat API 25 implementation (wraps the platform InputContentInfo)
package contentcompat

import android.content.ClipDescription
import android.net.Uri
import android.view.inputmethod.InputContentInfo

class ContentUriPayload(contentUri: Uri, description: ClipDescription, linkUri: Uri?) {
    @JvmField val info = InputContentInfo(contentUri, description, linkUri)
}
