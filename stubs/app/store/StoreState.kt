// Stand-ins for DataStore's internal State, Data, UnInitialized, ReadException and Final
package app.store

open class StoreState
class ValueState(val value: Any?) : StoreState()
class UninitializedState : StoreState()
class FailedState(val error: Throwable) : StoreState()
class ClosedState : StoreState()
