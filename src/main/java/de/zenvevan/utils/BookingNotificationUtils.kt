/*
 * Builds the pieces of a booking confirmation notification: a confirm and a cancel action for a
 * booking code, and a PendingIntent. The PendingIntent opens the main navigation screen on the
 * bookings tab and details for that booking, and carries an optional action and the booking
 * confirmation category.
 */
package de.zenvevan.utils

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Intent
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.utils.notification.NotificationActionUtils
import de.zenvevan.utils.notification.NotificationUtils
import de.zenvevan.utils.notification.model.NotificationAction

object BookingNotificationUtils {

    fun getBookingConfirmationNotificationActions(code: String?): ArrayList<NotificationAction> {
        val actions = ArrayList<NotificationAction>()
        actions.add(
            NotificationActionUtils.Action.BookingConfirm(code)
                .notificationAction
        )
        actions.add(
            NotificationActionUtils.Action.BookingCancel(code)
                .notificationAction
        )

        return actions
    }

    @SuppressLint("UnspecifiedImmutableFlag")
    fun createBookingConfirmationIntentByActionType(bookingCode: String?, action: String? = null): PendingIntent {
        //create intent for notification content
        val notificationPayload = NotificationPayload(
            bookingCode,
            MainMenuUtility.TAB_TYPE.BOOKINGS,
            MainMenuUtility.DETAILS_TYPE.BOOKINGS
        )

        notificationPayload.action = action
        // The id follows from the booking code, so every notification for one code gets the same
        // id; a null code gives 0.
        notificationPayload.notificationId = bookingCode?.hashCode() ?: 0

        val notifyIntent: Intent = Utils.createIntentToStartMainNavigationActivityForNotificationPayload(notificationPayload)

        notifyIntent.putExtra(
            "notification_category", NotificationUtils.Category.BOOKING_CONFIRMATION.name
        )

        // The request code comes from Utils.generateUniqueIdFromUUID instead of the booking code,
        // and FLAG_UPDATE_CURRENT replaces the extras of any matching PendingIntent.
        return PendingIntent.getActivity(
            ApplicationProvider.context(), Utils.generateUniqueIdFromUUID(), notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
