package de.zenvevan.presentation.components.views.bookings.editableFields.dateTimeConfigurator

import android.content.Context
import org.joda.time.DateTime

/**
 * How a date field is picked, shown and sent.
 */
interface OnDateTimeConfigurator {
    fun pick(context: Context, current: DateTime, onPicked: (DateTime) -> Unit)
    fun displayText(dateTime: DateTime): String
    fun value(dateTime: DateTime): String
}
