// Stands for Play Core's internal AppUpdateListenerRegistry
package updates

class UpdateListenerRegistry
