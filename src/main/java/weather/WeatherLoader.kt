/*
 * A suspend block for a coroutine on the ambient screen. Only the fetch moves to the IO
 * dispatcher; the view writes then run back in the calling coroutine's context. The test shows the
 * row INVISIBLE while loading, and this block always ends with it VISIBLE or GONE.
 */
package weather

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.ui.WeatherFetcher
import com.garlevel.edgelighting.AmbientActivity
import com.garlevel.edgelighting.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Fills the weather row from WeatherFetcher, or removes the row when the fetch fails. */
class WeatherLoader(
    private val activity: AmbientActivity,
    private val layout: View,
    private val temperature: TextView,
    private val condition: TextView,
    private val icon: ImageView
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            // The view writes below rely on the coroutine having been started on the main thread.
            val result = withContext(Dispatchers.IO) { WeatherFetcher(activity.overlayHelper).fetch() }
            temperature.text = result.temperature
            condition.text = result.condition
            // Icon codes must match exactly, so any code not listed, a night variant included,
            // falls back to the 01d icon.
            icon.setImageResource(when (result.icon) {
                "02d" -> R.drawable.ic_weather_02d
                "50d" -> R.drawable.ic_weather_50d
                "09d" -> R.drawable.ic_weather_09d
                "10d" -> R.drawable.ic_weather_10d
                "13d" -> R.drawable.ic_weather_13d
                "11d" -> R.drawable.ic_weather_11d
                else -> R.drawable.ic_weather_01d
            })
            layout.visibility = View.VISIBLE
        } catch (e: Exception) {
            // Catching Exception also catches CancellationException, so a cancelled load hides the
            // row as well.
            layout.visibility = View.GONE
        }
    }
}
