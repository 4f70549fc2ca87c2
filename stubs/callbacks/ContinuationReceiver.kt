// Stands for androidx.core's internal ContinuationOutcomeReceiver; hands on to asOutcomeReceiver
package callbacks

import android.os.OutcomeReceiver
import androidx.core.os.asOutcomeReceiver
import kotlin.coroutines.Continuation

fun <R> ContinuationReceiver(continuation: Continuation<R>): OutcomeReceiver<R, Exception> = continuation.asOutcomeReceiver()
