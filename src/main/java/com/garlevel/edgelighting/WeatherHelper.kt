/*
 * Only a holder for the result type WeatherFetcher returns; WeatherLoader reads its three fields.
 */
package com.garlevel.edgelighting

object WeatherHelper {
    /** What WeatherFetcher reports: "21°C", a localized condition and an icon code such as "10d". */
    data class WeatherResult(val temperature: String, val condition: String, val icon: String)
}
