/*
 * Describes one action attached to an Availability as a value, a label and a type string. As a
 * data class, it gets equality and copy from these three properties.
 */
package de.zenvevan.data.booking

import androidx.annotation.StringDef
import java.io.Serializable

data class AvailabilityAction(
        var value : String = "",
        var label: String = "",
        @Type var type: String = "") : Serializable {

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        BOOKING_HINT_PHONE_NUMBER,
        BOOKING_HINT_MESSAGE,
        UNKNOWN
    )
    annotation class Type

    companion object {
        const val BOOKING_HINT_PHONE_NUMBER = "booking_hint_phone_number"
        const val BOOKING_HINT_MESSAGE = "booking_hint_message"
        const val UNKNOWN = ""
    }
}
