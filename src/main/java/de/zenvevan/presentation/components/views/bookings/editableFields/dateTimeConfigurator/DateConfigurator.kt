/*
 * Picks a calendar day and formats it as a date-only value.
 */
package de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator

import android.app.DatePickerDialog
import android.content.Context
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

class DateConfigurator : OnDateTimeConfigurator {
    /**
     * Only the date changes; the time of day carried in current is kept in the result.
     */
    override fun pick(context: Context, current: DateTime, onPicked: (DateTime) -> Unit) {
        // The dialog counts months from 0, Joda from 1.
        DatePickerDialog(context, { _, year, month, day ->
            onPicked(current.withDate(year, month + 1, day))
        }, current.year, current.monthOfYear - 1, current.dayOfMonth).show()
    }

    override fun displayText(dateTime: DateTime): String = dateTime.toString(DateTimeFormat.forPattern("EEE dd/MM/yyyy"))

    /**
     * Sent as year-month-day only, with no time or offset.
     */
    override fun value(dateTime: DateTime): String = dateTime.toString("yyyy-MM-dd")
}
