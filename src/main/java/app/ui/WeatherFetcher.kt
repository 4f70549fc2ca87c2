/*
 * Builds a short weather summary. Coordinates come from preferences, or from the owner's location
 * request when auto location is on. It then queries a forecast endpoint for the current
 * temperature and weather code, and maps the code to a localized label and an icon code. fetch
 * suspends only while waiting for a location; the network read blocks the calling thread.
 */
package app.ui

import android.content.Context
import com.garlevel.edgelighting.AmbientActivity
import com.garlevel.edgelighting.R
import com.garlevel.edgelighting.WeatherHelper.WeatherResult
import app.tagged.OverlayHelper
import kotlinx.coroutines.ensureActive
import org.json.JSONObject
import java.net.URL
import kotlin.coroutines.coroutineContext

class WeatherFetcher(private val owner: OverlayHelper) {

    @Suppress("DEPRECATION")
    suspend fun fetch(): WeatherResult {
        val activity = owner.activity as AmbientActivity
        val prefs = activity.getSharedPreferences("EdgeLightingPrefs", Context.MODE_PRIVATE)

        val shouldUseAuto = prefs.getBoolean("auto_location", false)
        var latitude = prefs.getFloat("lat", 0f).toDouble()
        var longitude = prefs.getFloat("lon", 0f).toDouble()

        // If auto location fails or returns null, the stored coordinates are used without notice;
        // a cancelled fetch stops here.
        if (shouldUseAuto) {
            try {
                val location = owner.requestLocation()
                if (location != null) {
                    latitude = location.latitude
                    longitude = location.longitude
                }
            } catch (ignored: Exception) {
                coroutineContext.ensureActive()
            }
        }

        // Exactly 0,0 counts as no location, so a real position at that point is rejected too.
        if (latitude == 0.0 && longitude == 0.0) {
            throw Exception(activity.getString(R.string.status_loc_unknown))
        }

        // A weather.url system property replaces the base endpoint. With 51.5 and -0.1 the query
        // is ?latitude=51.5&longitude=-0.1&current=temperature_2m,weather_code.
        val apiUrl = System.getProperty("weather.url", "https://api.open-meteo.com/v1/forecast") + "?latitude=$latitude&longitude=$longitude&current=temperature_2m,weather_code"
        val stream = URL(apiUrl).openStream()
        // use closes the stream even if reading fails; the bytes are decoded with the platform
        // default charset.
        val body = stream.use { inputStream ->
            String(inputStream.readBytes())
        }

        // A missing current object or field throws JSONException to the caller.
        val current = JSONObject(body).getJSONObject("current")
        val temperature = current.getDouble("temperature_2m")
        val code = current.getInt("weather_code")

        // toInt truncates toward zero, so 21.8 becomes 21°C and -0.6 becomes 0°C.
        val tempString = "${temperature.toInt()}°C"
        val context = owner.activity as AmbientActivity
        
        val pop = when (code) {
            0 -> context.getString(R.string.weather_clear)
            1, 2, 3 -> context.getString(R.string.weather_clouds)
            45, 48 -> context.getString(R.string.weather_fog)
            51, 53, 55 -> context.getString(R.string.weather_drizzle)
            61, 63, 65 -> context.getString(R.string.weather_rain)
            71, 73, 75 -> context.getString(R.string.weather_snow)
            95, 96, 99 -> context.getString(R.string.weather_thunder)
            else -> context.getString(R.string.weather_unknown)
        }

        // Codes outside the listed groups get the same icon code as code 0, while their label is
        // weather_unknown.
        val iconCode = when (code) {
            0 -> "01d"
            1, 2, 3 -> "02d"
            45, 48 -> "50d"
            51, 53, 55 -> "09d"
            61, 63, 65 -> "10d"
            71, 73, 75 -> "13d"
            95, 96, 99 -> "11d"
            else -> "01d"
        }

        return WeatherResult(tempString, pop, iconCode)
    }
}
