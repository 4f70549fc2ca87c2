// Stand-ins for DataStoreImpl's internal suspend lambdas and its Message.Update
package app.store

class StoreTask(store: PersistentStore, completion: Any?, tag: Int)
class StorePredicate(tag: Int, completion: Any?, arity: Int)
class StoreCompletion(store: PersistentStore, completion: Any?)
class UpdateMessage(transform: suspend (Any?) -> Any?, ack: Any?, lastState: StoreState, callerContext: Any?)
