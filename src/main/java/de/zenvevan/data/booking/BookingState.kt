/*
 * Serves only as a namespace for the booking state strings and for the State annotation that lint
 * uses to check assignments to Booking.state.
 */
package de.zenvevan.data.booking

import androidx.annotation.StringDef

class BookingState {

    @Retention(AnnotationRetention.SOURCE)
    @StringDef(
        CANCELLED,
        CREATED,
        CONFIRMED,
        CANCELED_CONFIRMED,
        PROVIDER_CANCELED,
        CANCELED_REJECTED,
        REJECTED,
        UNKNOWN
    )
    /**
     * Retention is SOURCE, so nothing stops other strings from arriving at runtime through
     * deserialization.
     */
    annotation class State

    companion object {
        const val CANCELLED = "cancelled"
        const val CREATED = "created"
        const val CONFIRMED = "confirmed"
        const val CANCELED_CONFIRMED = "canceled_confirmed"
        const val PROVIDER_CANCELED = "provider_canceled"
        const val CANCELED_REJECTED = "canceled_rejected"
        const val REJECTED = "rejected"
        const val UNKNOWN = ""
    }
}
