/*
 * Runnable task that has BookingsLocalNotificationsManager build the booking's notification and
 * passes it to BookingsLocalNotificationsManager.cancelLocalNotification; a null result means
 * nothing is cancelled.
 */
package de.zenvevan.utils.localNotifications.custom

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking

internal class CancelBookingNotificationTask(private val booking: Booking<BookableContent>) : () -> Unit {
    override fun invoke() {
        val bookingsLocalNotification = BookingsLocalNotificationsManager.createBookingLocalNotification(booking)
        bookingsLocalNotification?.let {
            BookingsLocalNotificationsManager.cancelLocalNotification(it)
        }
    }
}
