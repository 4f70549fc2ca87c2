// Stands for play-services' ListenerHolder.Notifier as the merged class implements it (without onNotifyListenerFailed)
package notifiers

interface ListenerNotifier {
    fun notifyListener(listener: Any?)
}
