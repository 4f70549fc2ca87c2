// Stands for DataStore's internal lambda that removes a watch registration on close
package app.cleanup

class CloseAction(tag: Int, registration: Any?)
