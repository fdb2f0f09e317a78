/*
 * Maps a notification category to the action buttons for its tray item, and defines the two
 * booking-confirmation buttons. Each Action subtype pairs a label and an icon with an intent built
 * from its booking code and its own IDENTIFIER, so whoever handles the intent can tell confirm
 * from cancel.
 */
package de.zenvevan.utils.notification

import android.content.Context
import de.zenvevan.R
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.BookingNotificationUtils
import de.zenvevan.utils.notification.model.NotificationAction

object NotificationActionUtils {

    /**
     * Only BOOKING_CONFIRMATION has actions. Every other category returns null, which
     * createSystemNotification treats as no buttons.
     */
    fun getActionsByCategory(actionType: NotificationUtils.Category, objectId:String?): ArrayList<NotificationAction>? {
        return when (actionType) {
            NotificationUtils.Category.BOOKING_CONFIRMATION -> BookingNotificationUtils.getBookingConfirmationNotificationActions(objectId)
            else -> null
        }
    }

    sealed class Action {
        data class BookingConfirm(var bookingCode:String?) : Action() {
            companion object {
                /**
                 * This is passed with the booking code when the intent is built, and it marks this
                 * button as the confirm choice. It must stay different from
                 * BookingCancel.IDENTIFIER.
                 */
                const val IDENTIFIER = "booking_reservation_confirm"
            }

            /**
             * The property has no backing field, so each read resolves the string again and builds
             * a new NotificationAction and intent.
             */
            override val notificationAction: NotificationAction
                get() {
                    val context = ApplicationProvider.context()
                    val text = context.resources.getString(R.string.booking_confirm_reservation_yes_button)
                    return NotificationAction(text, R.drawable.ic_check_circle_outline, BookingNotificationUtils.createBookingConfirmationIntentByActionType(bookingCode, IDENTIFIER))
                }
        }

        data class BookingCancel(var bookingCode:String?) : Action() {
            companion object { const val IDENTIFIER = "booking_reservation_cancel" }

            override val notificationAction: NotificationAction
                get() {
                    val context = ApplicationProvider.context()
                    val text = context.resources.getString(R.string.booking_confirm_reservation_no_button)
                    return NotificationAction(text, R.drawable.ic_highlight_off, BookingNotificationUtils.createBookingConfirmationIntentByActionType(bookingCode, IDENTIFIER))
                }
        }

        abstract val notificationAction :NotificationAction
    }
}
