// Stands for coil's internal RealWeakMemoryCache.InternalValue
package memorycache

import android.graphics.Bitmap
import java.lang.ref.WeakReference

class WeakEntry(@JvmField val bitmapRef: WeakReference<Bitmap>, @JvmField val extras: Map<String, Any>)
