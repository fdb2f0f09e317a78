/*
 * Turns an AvailabilityAction into an ActionViewModel, choosing an icon and a tap action from the
 * action's type. Only "booking_hint_phone_number" gets the phone icon and a behaviour. Any other
 * type yields a model with just the label, so ActionView hides its icon.
 */
package de.zenvevan.presentation.components.views.bookings.availabilityActions

import android.content.DialogInterface
import de.zenvevan.R
import de.zenvevan.data.booking.AvailabilityAction
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.hotel.PhoneNumber
import de.zenvevan.utils.GAUtils
import de.zenvevan.utils.Utils

/**
 * Formatter for availability-actions
 *
 */
object AvailabilityActionFormatter {

    fun createViewModel(ofAvailabilityAction: AvailabilityAction, bookableContent: BookableContent?): ActionViewModel {
        val model = ActionViewModel(label = ofAvailabilityAction.label)

        when (ofAvailabilityAction.type) {
            "booking_hint_phone_number" -> {
                model.icon = R.drawable.icon_phone_white
                // Runs later, with the tapped view's context as it. It shows a call dialog for the
                // action's value, and when the dialog's button is confirmed it dials the number
                // and records a tracking event.
                model.action = {
                    val phoneNumber = PhoneNumber(ofAvailabilityAction.value)
                    Utils.showDialogCallNumber(it, phoneNumber, DialogInterface.OnClickListener { dialog, which ->
                        Utils.callNumber(it, phoneNumber)
                        // bookableContent may be null, and then the title passed along is null
                        // too.
                        GAUtils.trackObjectEvent(bookableContent,
                                "Bookings Booking",
                                "Phone button clicked",
                                bookableContent?.getTitle(), 0)

                    })
                }
            }
        }
        return model
    }
}
