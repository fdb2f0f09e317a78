/*
 * Chains the date picker and a time picker. The result is shown with its time and sent as an ISO
 * date-time with offset.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator

import android.app.TimePickerDialog
import android.content.Context
import android.text.format.DateFormat
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * Picks the day first, then the time.
 */
class DateTimeConfigurator : OnDateTimeConfigurator {
    /**
     * The time dialog opens only after a day is picked and starts at that date's time. Seconds and
     * milliseconds are zeroed.
     */
    override fun pick(context: Context, current: DateTime, onPicked: (DateTime) -> Unit) {
        DateConfigurator().pick(context, current) { date ->
            TimePickerDialog(context, { _, hour, minute ->
                onPicked(date.withTime(hour, minute, 0, 0))
            }, date.hourOfDay, date.minuteOfHour, DateFormat.is24HourFormat(context)).show()
        }
    }

    override fun displayText(dateTime: DateTime): String = dateTime.toString(DateTimeFormat.forPattern("EEE dd/MM/yyyy HH:mm"))

    /**
     * Unlike the date-only format, this value keeps the DateTime's offset.
     */
    override fun value(dateTime: DateTime): String = ISODateTimeFormat.dateTimeNoMillis().print(dateTime)
}
