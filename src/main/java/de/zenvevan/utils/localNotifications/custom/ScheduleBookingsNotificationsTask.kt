/*
 * Runnable task that rebuilds all booking notifications. It first cancels every existing one, then
 * schedules a notification for each booking that getValidBookingsForLocalNotifications returns and
 * BookingsLocalNotificationsManager can build.
 */
package de.zenvevan.utils.localNotifications.custom

import de.zenvevan.data.booking.BookingsGroup
import de.zenvevan.extensions.models.getValidBookingsForLocalNotifications

internal class ScheduleBookingsNotificationsTask(private val bookingsGroupsArray: ArrayList<BookingsGroup>?) : () -> Unit {
    override fun invoke() {
        // The cancel runs even when the list is null, which leaves no booking notifications
        // scheduled.
        BookingsLocalNotificationsManager.cancelAllBookingsNotifications()
        val bookings = bookingsGroupsArray?.getValidBookingsForLocalNotifications()
        bookings?.let {
            for (booking in it) {
                val bookingsLocalNotification = BookingsLocalNotificationsManager.createBookingLocalNotification(booking)
                bookingsLocalNotification?.let {
                    BookingsLocalNotificationsManager.scheduleLocalNotification(it)
                }
            }
        }
    }
}
