/*
 * Schedules and cancels local notifications for bookings, using the inherited
 * LocalNotificationsManager helpers. The schedule and cancel calls hand their work to task objects
 * on background threads and return at once. createBookingLocalNotification picks which
 * notification a booking gets. cancelAllBookingsNotifications clears both booking categories.
 */
package de.zenvevan.utils.localNotifications.custom

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.BookingsGroup
import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.utils.localNotifications.LocalNotificationsManager
import de.zenvevan.utils.notification.NotificationUtils
import kotlin.concurrent.thread

object BookingsLocalNotificationsManager : LocalNotificationsManager() {

    /* [ Public API ] ==============================================================================================================================================================*/

    fun scheduleBookingsNotifications(bookingsGroups: ArrayList<BookingsGroup>?) {
        // Each call starts its own thread, so tasks from separate calls run independently and may
        // finish in any order.
        thread { ScheduleBookingsNotificationsTask(bookingsGroups).invoke() }
    }

    fun scheduleNotification(booking: Booking<BookableContent>) {
        thread { ScheduleBookingNotificationTask(booking).invoke() }
    }

    fun cancelNotification(booking: Booking<BookableContent>) {
        thread { CancelBookingNotificationTask(booking).invoke() }
    }

    /**
     * The confirmation request while askForConfirmationAt is still ahead, else the reminder shown
     * before the booked time; null when the booking has no time to show.
     */
    fun createBookingLocalNotification(booking: Booking<BookableContent>): LocalScheduledNotification? {
        // A null askForConfirmationAt, or one already past, falls through to the ordinary booking
        // reminder.
        if (booking.askForConfirmationAt?.isAfterNow == true) return LocalNotificationsFactory.ofConfirmationBooking(booking)
        return LocalNotificationsFactory.ofBooking(booking)
    }

    fun cancelAllBookingsNotifications() {
        // A booking's notification can be in either category, so both categories are cleared.
        cancelAllScheduledNotifications(NotificationUtils.Category.BOOKING_LOCAL_NOTIFICATION)
        cancelAllScheduledNotifications(NotificationUtils.Category.BOOKING_CONFIRMATION)
    }
}
