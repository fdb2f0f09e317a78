package ro.dralato.weather.widgets.details

import android.content.Context
import ro.dralato.weather.managers.WeatherManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Formats a forecast time (seconds since the epoch) in the hotel's time zone.
 */
fun formatHotelTime(timeSeconds: Long, pattern: String): String {
    val format = SimpleDateFormat(pattern, Locale.getDefault())
    format.timeZone = TimeZone.getTimeZone("UTC")
    return format.format(Date(timeSeconds * 1000 + WeatherManager.getTimeZoneOffset()))
}

/**
 * The drawable named like the weather symbol, or 0 when there is none.
 */
fun Context.weatherSymbolDrawable(symbol: String?): Int =
    if (symbol.isNullOrEmpty()) 0 else resources.getIdentifier(symbol, "drawable", packageName)
