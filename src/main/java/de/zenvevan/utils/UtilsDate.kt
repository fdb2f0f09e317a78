/*
 * Date and time helpers built on Joda-Time and Android DateUtils. Activity, start-date and
 * interval labels are built from Joda patterns, and getTimeFormatted rewrites those patterns to
 * follow the device's 12/24-hour setting. Localized numeric or weekday dates come from DateUtils
 * in the display time zone. Some "now" checks use the device default zone, such as isToday,
 * getDayFormatted, getEndOfDay and isCurrentTimeWithinRange. Others use nowDateInHotelTimeZone,
 * such as getTimeUntilEvent and the hotel elapsed-time ratio. So callers must pick the helper
 * whose zone matches their data.
 */
package de.zenvevan.utils

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import de.zenvevan.R
import de.zenvevan.data.activity.Activity
import java.util.Formatter
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.Instant
import org.joda.time.Interval
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.LocalTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.joda.time.format.ISODateTimeFormat

object UtilsDate {
    const val DATE_FORMAT = "dd/MM/YYYY"
    const val HOURS_MINUTES_FORMAT = "HH:mm"
    /**
     * Expands to "dd/MM/YYYY, HH:mm"; getTimeFormatted may still turn HH into h.
     */
    const val DATE_AND_TIME_FORMAT = "$DATE_FORMAT, ${HOURS_MINUTES_FORMAT}"
    const val DAY_OF_MONTH_FORMAT = "dd MMMM"
    const val DAY_OF_WEEK_AND_MONTH_FORMAT = "EEEE, $DAY_OF_MONTH_FORMAT"
    const val EEE_dd_MM = "EEE dd/MM"
    const val DAY_NAME_MONTH_AND_TIME_FORMAT="EEEE, MMMM dd, HH:mm"
    const val EEE_DD_MMM_YYYY_HH_MM_SS_ZZZ = "EEE, dd MMM yyyy HH:mm:ss zzz"
    const val yyyyMMddhhmm = "yyyyMMddhhmm"
    /**
     * Appended by getDayFormatted only when the date falls in a year other than the current one.
     */
    private const val APPENDED_YEAR_FORMAT = " YYYY"
    /**
     * Appended as an AM/PM marker by getTimeFormatted when the device uses a 12-hour clock.
     */
    private const val HOURS_12_FORMAT = " a"

    /**
     * The wall-clock time in the display zone is converted with toDateTime(), which reads it in
     * the JVM default zone. Its millis therefore match the real instant only when both zones have
     * the same offset. With display UTC+2 and default UTC, it reads two hours ahead.
     */
    val nowDateInHotelTimeZone: DateTime
        get() = LocalDateTime.now(TimeZoneManager.getDisplayTimeZone()).toDateTime()

    /**
     * Accepts an ISO date with or without a time part.
     */
    private val DATE_TIME_FORMAT: DateTimeFormatter =
        ISODateTimeFormat.dateOptionalTimeParser()

    /**
     * Compares calendar days in the device default zone, not the hotel zone.
     */
    fun isTomorrow(millis: Long): Boolean {
        return (LocalDate(millis) == LocalDate.now().plusDays(1))
    }

    fun isToday(millis: Long): Boolean {
        return (LocalDate(millis) == LocalDate.now())
    }

    fun formatStartTime(dateTime: DateTime): String {
        val formattedTime = getTimeFormatted(dateTime, HOURS_MINUTES_FORMAT)
        return ApplicationProvider.context().getString(R.string.message_time_from, formattedTime)
    }

    /**
     * Bit masks for DateUtils.formatDateRange, passed as flags to
     * parseDateMillisToLocalizedDateFormat or parseDateRangeToLocalizedDateFormat.
     */
    var FORMAT_FLAGS_EEEE_D_MMMM_YYYY = DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE
    var FORMAT_FLAGS_DD_MM_YY = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE
    var FORMAT_FLAGS_DD_MM_YY_HH_MM = DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR or DateUtils.FORMAT_NUMERIC_DATE or DateUtils.FORMAT_SHOW_TIME
    var FORMAT_FLAGS_HH_MM=DateUtils.FORMAT_SHOW_TIME
    var FORMAT_FLAGS_EEEE_D_MMMM_YYYY_HH_MM = DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_SHOW_DATE or  DateUtils.FORMAT_SHOW_TIME


    /**
     * Returns "" when the context, start or end is missing. With both flags set it gives the start
     * date and time, then the end time only. With one flag it gives the date plus a "from" or "to"
     * phrase. With neither it gives the start date only.
     */
    fun formatActivityDateAndTime(activity: Activity, context: Context?): String {
        if (context == null || activity.start == null || activity.end == null) return ""
        return when {
            activity.showStartTime && activity.showEndTime -> getIntervalFormatted(activity.start!!, activity.end!!)
            activity.showStartTime -> formatDateTimeWithMiddleStringResource(
                R.string.message_time_from,
                activity.start!!,
                context
            )
            activity.showEndTime -> formatDateTimeWithMiddleStringResource(
                R.string.message_time_to,
                activity.end!!,
                context
            )
            else -> getDateFormatted(activity.start!!)
        }
    }

    /**
     * Positional placeholders: the first argument is the start time, the second the end time.
     */
    var TimeFromToParametrised = "%1\$s - %2\$s"

    /**
     * Time-only variant of formatActivityDateAndTime; with neither flag set it returns "".
     */
    fun formatActivityTime(activity: Activity, context: Context): String {
        if (activity.start == null || activity.end == null) return ""
        return when {
            activity.showStartTime && activity.showEndTime -> {
                val startTime = getTimeFormatted(activity.start!!, HOURS_MINUTES_FORMAT)
                val endTime = getTimeFormatted(activity.end!!, HOURS_MINUTES_FORMAT)
                String.format(TimeFromToParametrised, startTime, endTime)
            }
            activity.showStartTime -> formatTimeWithPrefixStringResource(R.string.message_time_from, activity.start!!, HOURS_MINUTES_FORMAT, context)
            activity.showEndTime -> formatTimeWithPrefixStringResource(R.string.message_time_to, activity.end!!, HOURS_MINUTES_FORMAT, context)
            else -> ""
        }
    }

    private fun formatTimeWithPrefixStringResource(stringResId: Int, startTime: DateTime, timeFormat: String, context: Context) : String {
        val formattedDate = getTimeFormatted(startTime, timeFormat)
        return context.getString(stringResId, formattedDate)
    }

    /**
     * The date part always uses DATE_FORMAT; only the time part follows the 12/24-hour setting.
     */
    private fun formatDateTimeWithMiddleStringResource(stringResId: Int, startTime: DateTime, context: Context) : String {
        return startTime.toString(DATE_FORMAT) + ", " + formatTimeWithPrefixStringResource(stringResId, startTime, HOURS_MINUTES_FORMAT, context)
    }

    /**
     * Today and tomorrow are checked in the device zone and get a prefix before "dd MMMM"; any
     * other day also shows the weekday name.
     */
    fun formatStartDate(activityStartDate: DateTime, mContext: Context): String {
        val millis = activityStartDate.millis
        return when {
            isToday(millis) -> mContext.getString(R.string.today) + ", " + getDayFormatted(
                activityStartDate,
                DAY_OF_MONTH_FORMAT
            );
            isTomorrow(millis) -> mContext.getString(R.string.tomorrow) + ", " + getDayFormatted(
                activityStartDate,
                DAY_OF_MONTH_FORMAT
            )
            else -> getDayFormatted(activityStartDate, DAY_OF_WEEK_AND_MONTH_FORMAT)
        }
    }

    /**
     * With format "dd MMMM", a date in another year gets the pattern "dd MMMM YYYY", while the
     * current year keeps "dd MMMM".
     */
    fun getDayFormatted(dateTime: DateTime, format: String): String {
        return if (LocalDateTime.now().get(DateTimeFieldType.year()) != dateTime.get(DateTimeFieldType.year()))
            dateTime.toString(format + APPENDED_YEAR_FORMAT) else
            dateTime.toString(format)
    }

    /**
     * The end shows only its time, so an interval spanning days shows just the start date.
     */
    private fun getIntervalFormatted(startTime: DateTime, endTime: DateTime): String {
        // Both ends follow the device's 12/24-hour setting.
        return getTimeFormatted(startTime, DATE_AND_TIME_FORMAT) + " - " + getTimeFormatted(endTime, HOURS_MINUTES_FORMAT)
    }

    /**
     * In 12-hour mode "HH:mm" becomes "h:mm a", so 15:05 prints as "3:05 PM". The marker is
     * appended whatever the pattern is, so the format passed in should contain HH.
     */
    fun getTimeFormatted(dateTime: DateTime, format: String): String {
        val timeFormat = if (DateFormat.is24HourFormat(ApplicationProvider.context())) "" else HOURS_12_FORMAT
        val pattern = if (timeFormat.isEmpty()) format else format.replace("HH", "h")
        return dateTime.toString(pattern + timeFormat)
    }

    private fun getDateFormatted(dateTime: DateTime): String {
        return dateTime.toString(DATE_FORMAT)
    }


    /**
     * Measures progress against the hotel-zone "now", so start and end must be millis on that same
     * basis.
     */
    fun ratioOfElapsedTimeUsingHotelCurrentTime(startDate: Long, endDate: Long): Double
    {
        return ratioOfElapsedTime(nowDateInHotelTimeZone.millis, startDate, endDate)
    }

    fun isDateBetweenInterval(date: DateTime, startDate: DateTime, endDate: DateTime): Boolean {
        // Joda intervals include the start and exclude the end, and constructing one throws if the
        // end is before the start.
        return Interval(startDate, endDate).contains(date)
    }

    /**
     * A null date means the current day in the default zone; the maximum millis-of-day gives
     * 23:59:59.999.
     */
    fun getEndOfDay(date: DateTime?): DateTime {
        return (date ?: DateTime())
            .withTimeAtStartOfDay()
            .millisOfDay()
            .withMaximumValue()
    }

    fun getStartOfDay(date: DateTime?): DateTime {
        return (date ?: DateTime())
            .withTimeAtStartOfDay()
    }

    /**
     * Returns "" if either end is missing. Equal DateTimes, meaning the same instant and
     * chronology, print one date. Otherwise it prints the from and until prefixes around two
     * DATE_FORMAT dates.
     */
    fun formatConventionDateRange(startTime: DateTime?, endTime: DateTime?): String {
        if (startTime == null || endTime == null) return ""
        return if (startTime == endTime)
            startTime.toString(UtilsDate.DATE_FORMAT)
        else {
            val startDate = startTime.toString(UtilsDate.DATE_FORMAT)
            val endDate = endTime.toString(UtilsDate.DATE_FORMAT)
            val startPrefix = ApplicationProvider.context().getString(R.string.from)
            val endPrefix = ApplicationProvider.context().getString(R.string.until)
            String.format("%s %s %s %s", startPrefix, startDate, endPrefix, endDate)
        }
    }

    fun parseDateMillisToLocalizedDateFormat(
        millis: Long,
        flags: Int
    ):String{
        // Using one instant as both ends of the range yields a single date.
        return parseDateRangeToLocalizedDateFormat(millis, millis, flags)
    }
    fun parseDateRangeToLocalizedDateFormat(
        startMillis: Long,
        endMillis: Long,
        flags:Int
    ):String
    {
        // formatDateRange appends to the Formatter it is given, so a fresh one per call keeps
        // earlier results out of the output.
        val formatter = Formatter(StringBuilder())
        // The zone id makes the date show in the display zone, whatever the device zone.
        return DateUtils.formatDateRange(ApplicationProvider.context(), formatter, startMillis, endMillis, flags, TimeZoneManager.getDisplayTimeZone().id).toString()
    }

    fun stringToDateTime(dateString: String): DateTime {
        // Throws IllegalArgumentException on text the ISO parser rejects.
        return DATE_TIME_FORMAT.parseDateTime(dateString)
    }

    /**
     * Returns null for null input, and also when the text does not match or the pattern itself is
     * invalid, since both throw IllegalArgumentException inside the try.
     */
    fun stringToDateTime(dateString: String?, pattern: String): DateTime? {
        dateString ?: return null

        return try {
            DateTime.parse(
                dateString,
                DateTimeFormat.forPattern(pattern)
            )
        } catch (e: IllegalArgumentException) {
            null
        }


    }

    /**
     * Returns a DateTime using the same day on the current date on @nowDateInHotelTimeZone and the hours and minutes specified by parameters
     */
    fun createDateTimeFromHotelNowDate(hourOfDay: Int, minute: Int): DateTime {
        val nowInHotelTimezone = nowDateInHotelTimeZone
        // Keeps the hotel-zone date and sets the given hour and minute, with seconds and millis
        // zeroed.
        return nowInHotelTimezone.withTime(hourOfDay, minute, 0, 0)
    }

    /**
     * Rounds a date to an interval specified by parameter.
     * For example dateTime.roundDateToMinutesInterval(10) would return 19:00 for 18:59, 18:30 for 18:25
     * @param minutesInterval The number of minutes to be used to round the date
     * @return The DateTime rounded
     */
    fun roundDateToMinutesInterval(dateTime: DateTime, minutesInterval: Int): DateTime {
        val minuteOfHour = dateTime.minuteOfHour
        // Math.round on a float rounds halves up. With interval 10, minute 25 gives 2.5, then 3,
        // then 30, and minute 59 gives 5.9, then 6, then 60. Seconds and millis are left
        // unchanged.
        val roundMinute = (Math.round(minuteOfHour / minutesInterval.toFloat()) * minutesInterval).toInt()
        // A result of exactly 60 carries into the next hour with minute 0.
        return if (roundMinute == 60) {
            dateTime.plusHours(1).withMinuteOfHour(0)
        } else {
            dateTime.withMinuteOfHour(roundMinute)
        }
    }

    fun getRemainingTime(expiryTime: String?): String {
        expiryTime?.let {
            // Instant.parse expects ISO text and throws on anything else.
            val expiry = Instant.parse(it)
            val now = Instant.now()
            val millis = expiry.millis - now.millis
            // Minutes are taken mod 60 and hours mod 24, so whole days are dropped: 26 h 5 min
            // left shows 2 and 5. Kotlin's % keeps the sign, so an expired time gives negative
            // values, for example -1 and -30 at 90 minutes past.
            val minutes = (millis / (1000 * 60) % 60).toInt()
            val hours = (millis / (1000 * 60 * 60) % 24).toInt()

            return String.format(ApplicationProvider.context().getString(R.string.buffet_app_remaining_time), hours, minutes)
        }
        return ""
    }

    fun isCurrentTimeWithinRange(startTime: String, endTime: String): Boolean {
        val currentTime = LocalTime.now()
        // Zero-padded 24-hour "HH:mm" text compares in the same order as the times. Both ends must
        // use that form, both ends are inclusive, and a start later than the end matches nothing.
        val formattedTime = String.format("%02d:%02d", currentTime.hourOfDay, currentTime.minuteOfHour)
        return formattedTime >= startTime && formattedTime <= endTime
    }

    fun getCurrentDayIndex(): Int {
        val currentDay = Instant.now()
        val day = currentDay.toDateTime()
        // Joda numbers Monday 1 to Sunday 7; mapping Sunday to 0 gives a Sunday-first index from 0
        // to 6.
        return if (day.dayOfWeek == 7) {
            0
        } else {
            day.dayOfWeek
        }

    }
    fun eventPassed(expiryTime: String?): Boolean {
        // A missing time counts as passed, and the check uses the real current instant.
        expiryTime ?: return true
        val expiry = Instant.parse(expiryTime)
        val now = Instant.now()
        return (expiry.millis - now.millis) < 0
    }

    fun eventPassed(expiryTime: DateTime?): Boolean {
        // Unlike the String overload, a missing time counts as not passed, and the check uses
        // hotel-zone "now" through getTimeUntilEvent.
        expiryTime ?: return false
        return getTimeUntilEvent(expiryTime) < 0
    }

    fun getTimeUntilEvent(eventTime: DateTime?): Long {
        // A missing event time gives 0, which eventPassed reads as not passed.
        eventTime ?: return 0
        return eventTime.millis - nowDateInHotelTimeZone.millis
    }

    fun ratioOfElapsedTime(currentTime: Long, startDate: Long, endDate: Long): Double {
        val startDuration = (currentTime - startDate).toDouble() // Cast to get double
        // The ratio is 0 before the start and also at or after the end, not 1. This check also
        // keeps a zero-length or reversed range from reaching the division. With start 0 and end
        // 100, a current time of 25 gives 0.25 and 100 gives 0.0.
        return if (startDuration <= 0 || currentTime >= endDate) {
            0.0
        } else {
            val totalDuration = (endDate - startDate).toDouble() // Cast to get double
            startDuration / totalDuration
        }
    }
}
