// Stands for ads-adservices' MeasurementManagerFutures implementation holding its MeasurementManager
package app.core.dispatch

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

class CoroutineLauncher(val dispatcher: MeasurementManager)
