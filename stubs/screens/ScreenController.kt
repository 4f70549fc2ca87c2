// Stands for an internal screen controller whose host is notified of changes
package screens

import android.database.DataSetObservable

class ScreenController(@JvmField val host: DataSetObservable)
