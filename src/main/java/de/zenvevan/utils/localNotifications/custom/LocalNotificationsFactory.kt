/*
 * Builds LocalScheduledNotification values for bookings, booking confirmations and favorite
 * activities. Each method fills a NotificationPayload with an alert title and a text formatted
 * from a string resource, then pairs it with a fire date and a category. Booking and favorite
 * reminders fire scheduleDelayDefaultMinutes before the activity time. Confirmation prompts fire
 * at askForConfirmationAt.
 */
package de.zenvevan.utils.localNotifications.custom

import de.zenvevan.R
import de.zenvevan.data.BaseObjects
import de.zenvevan.data.activity.Activity
import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.utils.ApplicationProvider
import de.zenvevan.utils.MainMenuUtility
import de.zenvevan.utils.UtilsDate
import de.zenvevan.utils.localNotifications.LocalNotificationsManager
import de.zenvevan.utils.notification.NotificationUtils
import org.joda.time.DateTime

object LocalNotificationsFactory {

    fun ofBooking(booking: Booking<BookableContent>): LocalScheduledNotification? {
        // Returns null when the bookable is not a BaseObjects or the booking has no display time.
        val activity = booking.bookable as? BaseObjects ?: return null
        val activityDate = booking.timeForDisplay ?: return null
        val context = ApplicationProvider.context()
        val notificationPayload = NotificationPayload(booking.code, MainMenuUtility.TAB_TYPE.BOOKINGS, MainMenuUtility.DETAILS_TYPE.ACTIVITIES)
                .apply {
                    alertTitle = context.getString(R.string.app_name_long)
                    alertText = formatAlertTitle(activityDate, R.string.booking_local_notification_text, activity.title)
                }

        // A display time of 19:30 gives a fire date of 19:15, while the alert text still shows
        // 19:30.
        val bookingDate = activityDate.minusMinutes(LocalNotificationsManager.scheduleDelayDefaultMinutes)
        return LocalScheduledNotification(bookingDate, notificationPayload, NotificationUtils.Category.BOOKING_LOCAL_NOTIFICATION)
    }

    fun ofConfirmationBooking(booking: Booking<BookableContent>): LocalScheduledNotification? {
        val activity = booking.bookable as? BaseObjects ?: return null
        val activityDate = booking.timeForDisplay ?: return null
        val activityTime = UtilsDate.getTimeFormatted(activityDate, "HH:mm")
        // The display time and askForConfirmationAt must both be present; a missing one makes the
        // method return null.
        val date = booking.askForConfirmationAt ?: return null
        val context = ApplicationProvider.context()
        val notificationPayload = NotificationPayload(booking.code, MainMenuUtility.TAB_TYPE.BOOKINGS, MainMenuUtility.DETAILS_TYPE.ACTIVITIES)
                .apply {
                    alertTitle = context.resources.getString(R.string.booking_confirm_reservation_headline)
                    alertText = String.format(ApplicationProvider.context().resources.getString(R.string.booking_confirm_reservation_body1), activity.title, activityTime)
                }

        // Unlike the other builders, no lead time is subtracted here: the prompt fires exactly at
        // askForConfirmationAt.
        return LocalScheduledNotification(date, notificationPayload, NotificationUtils.Category.BOOKING_CONFIRMATION)
    }

    fun ofFavoriteActivity(activity: Activity): LocalScheduledNotification {
        val notificationPayload = NotificationPayload(activity, MainMenuUtility.TAB_TYPE.ACTIVITIES, MainMenuUtility.DETAILS_TYPE.ACTIVITIES)
        // This method never returns null. Without a start time the current time is used, so the
        // fire date lands 15 minutes in the past and scheduleLocalNotification skips it.
        val date = activity.start ?: DateTime()
        notificationPayload.apply {
            alertTitle = ApplicationProvider.context().getString(R.string.app_name_long)
            alertText = formatAlertTitle(date, R.string.favorites_local_notification_text, activity.title)
        }
        return LocalScheduledNotification(date.minusMinutes(LocalNotificationsManager.scheduleDelayDefaultMinutes), notificationPayload, NotificationUtils.Category.FAVOURITE_ACTIVITIES_LOCAL_NOTIFICATION)
    }

    /* [ Helper Methods ] ==========================================================================================================================================================*/

    private fun formatAlertTitle(date: DateTime, resource: Int, text: String?): String {
        // The resource must take two arguments, the time first and the text second, as
        // booking_local_notification_text and favorites_local_notification_text are used here.
        val formattedDate = UtilsDate.getTimeFormatted(date, "HH:mm")
        return String.format(ApplicationProvider.context().resources.getString(resource), formattedDate, text)
    }
}
