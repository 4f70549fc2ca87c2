// Stands for androidx.core's ContentInfoCompat built around its Compat (its constructor is not public)
package content

import viewcompat.ContentInfoAccess

class ContentInfoHolder(@JvmField val compat: ContentInfoAccess)
