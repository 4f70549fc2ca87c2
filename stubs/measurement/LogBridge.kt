// Stands for Firebase measurement's internal log bridge component
package measurement

import components.RuntimeComponent

class LogBridge(runtime: MeasurementRuntime) : RuntimeComponent(runtime)
