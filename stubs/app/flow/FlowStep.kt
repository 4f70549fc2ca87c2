// Stands for the internal kotlinx flow operators (onStart, takeWhile, dropWhile) in DataStore's data flow
package app.flow

class FlowStep(upstream: Any?, block: Any?, tag: Int, flag: Boolean)
