// Stands for play-services-location's internal getCurrentLocation listener
package app.tagged

import tasks.TaskSource

class CurrentLocationListener(@JvmField val client: LocationClientImpl, @JvmField val taskSource: TaskSource)
