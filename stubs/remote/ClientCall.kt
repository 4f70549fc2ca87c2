// Stands for play-services' RemoteCall as the merged class implements it (nullable arguments)
package remote

interface ClientCall {
    fun accept(p: Any?, client: Any?)
}
