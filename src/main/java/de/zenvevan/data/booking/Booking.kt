/*
 * Models one booking of a bookable item of type T. It holds the booking's code, timestamps, state,
 * cancel flag, linked order and reason texts, all as Serializable values.
 */
package de.zenvevan.data.booking

import de.zenvevan.data.booking.BookingState.Companion.UNKNOWN
import de.zenvevan.data.booking.BookingState.State
import de.zenvevan.data.shoppingCart.ShoppingCartOrder
import java.io.Serializable
import org.joda.time.DateTime

class Booking<T : BookableContent> : Serializable {

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var bookable: T
    var code: String? = null
    var createdAt: DateTime? = null
    @State
    var state: String = UNKNOWN
    var cancellable: Boolean = false
    var order: ShoppingCartOrder? = null
    var stateForDisplay: String? = null
    var timeForDisplay: DateTime? = null
    var conventionCode: String? = null
    var askForConfirmationAt: DateTime? = null
    var rejectedReason: String? = null
    var canceledRejectedReason: String? = null
    var providerCanceledReason: String? = null
}
