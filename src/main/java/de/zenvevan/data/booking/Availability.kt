/*
 * Holds a booking availability result as a Serializable value: a state string checked by lint
 * against the constants below, display texts, error strings, input fields and follow-up actions.
 * Each Field can hold its own Availability, so the structure can nest.
 */
package de.zenvevan.data.booking

import androidx.annotation.StringDef
import java.io.Serializable

class Availability (
        var id: Long = 0L,
        var textsForDisplay: AvailabilityTextsForDisplay? = null,
        var kidsClubEnabled: Boolean? = false,
        var errors: ArrayList<String>? = null,
        var fields: ArrayList<Field>? = null,
        var actions: ArrayList<AvailabilityAction>? = null,
        var messageId: Long? = null,
        @AvailabilityState var availabilityState : String = UNKNOWN) : Serializable {

    /**
     * SOURCE retention means lint checks assignments to availabilityState only at build time, so
     * strings outside this set can still arrive at runtime.
     */
    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        AVAILABLE,
        FEW_PLACES_LEFT,
        SOLD_OUT,
        NOT_YET_BOOKABLE,
        NOT_BOOKABLE_ANYMORE,
        USER_HAS_ACTIVE_BOOKING,
        CANCELED,
        UNKNOWN
    )
    annotation class AvailabilityState

    companion object {
        const val AVAILABLE = "available"
        const val FEW_PLACES_LEFT = "few_places_left"
        const val SOLD_OUT = "sold_out"
        const val NOT_YET_BOOKABLE = "not_yet_bookable"
        const val NOT_BOOKABLE_ANYMORE = "not_bookable_anymore"
        const val USER_HAS_ACTIVE_BOOKING = "user_has_active_booking"
        const val CANCELED = "canceled"
        const val UNKNOWN = ""
    }
}
