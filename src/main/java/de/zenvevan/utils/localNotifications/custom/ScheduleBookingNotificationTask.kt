/*
 * Runnable task that schedules a booking's notification only when
 * BookingsLocalNotificationsManager builds one and the booking state equals "confirmed" exactly;
 * any other state, including a different letter case, schedules nothing.
 */
package de.zenvevan.utils.localNotifications.custom

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking

internal class ScheduleBookingNotificationTask(private val booking: Booking<BookableContent>) : () -> Unit {
    override fun invoke() {
        val bookingsLocalNotification = BookingsLocalNotificationsManager.createBookingLocalNotification(booking)
        if (bookingsLocalNotification != null && booking.state == "confirmed") {
            BookingsLocalNotificationsManager.scheduleLocalNotification(bookingsLocalNotification)
        }
    }
}
