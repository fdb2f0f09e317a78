package de.zenvevan.utils

import de.zenvevan.data.hotel.Hotel
import de.zenvevan.services.database.managers.DBHotels
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import org.joda.time.DateTimeZone
import ro.dralato.weather.managers.WeatherManager
import timber.log.Timber

/**
 * First access runs init, which reads the checked hotel from the database.
 */
object TimeZoneManager {

    private var displayTimeZone = DateTimeZone.getDefault()

    private var displayedTimeZoneOffset: Long = 0

    init {
        updateTimeZoneAccordingToCheckedHotelIfPossible()
    }

    /**
     * Will try to find a checkedHotel in the database and update the time zone accordingly
     */
    fun updateTimeZoneAccordingToCheckedHotelIfPossible() {
        DBHotels().checkedHotel?.let {
            setupDisplayTimeZoneForHotel(it)
        }
    }

    fun updateDisplayTimeZoneFromHotel(hotel: Hotel?) {
        if (hotel == null) {
            resetToDefaultSystemTimezone()
        } else {
            setupDisplayTimeZoneForHotel(hotel)
        }
    }

    /**
     * If the provided hotel has a time zone identifier we setup the time zone and time zone offset for the hotel related calculations
     */
    private fun setupDisplayTimeZoneForHotel(checkedHotel: Hotel) {
        // A hotel without a timezone leaves the current zone unchanged.
        checkedHotel.timezone?.let { timeZoneIdentifier ->
            setCustomTimeZone(timeZoneIdentifier, checkedHotel.timezoneUtcOffset)
            Timber.e("Hotel timeZone => ${checkedHotel.timezone}")
        }
    }

    private fun resetToDefaultSystemTimezone() {
        // rawOffset excludes daylight saving, e.g. 3600000 ms becomes 3600 s.
        TimeZone.getDefault().let {
            // rawOffset is in milliseconds, setCustomTimeZone expects seconds
            setCustomTimeZone(it.id, TimeUnit.MILLISECONDS.toSeconds(it.rawOffset.toLong()))
            Timber.e("System timeZone => ${it.id}")
        }
    }

    /**
     * Takes seconds and stores millis (7200 → 7200000); also replaces the Joda default zone for
     * every zoneless date.
     */
    private fun setCustomTimeZone(timeZoneId: String, timeZoneOffset: Long) {
        displayTimeZone = DateTimeZone.forID(timeZoneId)
        displayedTimeZoneOffset = TimeUnit.SECONDS.toMillis(timeZoneOffset)
        DateTimeZone.setDefault(displayTimeZone)
        WeatherManager.setTimeZoneOffset(displayedTimeZoneOffset)
    }

    fun getDisplayedTimeZoneOffset() = displayedTimeZoneOffset

    fun getDisplayTimeZone() = displayTimeZone
}
