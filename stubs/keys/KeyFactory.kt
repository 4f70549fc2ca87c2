// Stands for play-services' ListenerHolders.createListenerKey
package keys

import com.google.android.gms.common.api.internal.ListenerHolders

object KeyFactory {
    @JvmStatic
    fun create(listener: Any, tag: String) = ListenerHolders.createListenerKey(listener, tag)
}
