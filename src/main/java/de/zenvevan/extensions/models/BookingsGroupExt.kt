/*
 * Flattens booking groups into booking lists for local notifications and for today's list, and
 * finds a booking by code. Each list function maps groups to their bookings, flattens them, then
 * keeps only bookings in the "confirmed" state that pass a display-time check.
 */
package de.zenvevan.extensions.models

import de.zenvevan.data.booking.BookableContent
import de.zenvevan.data.booking.Booking
import de.zenvevan.data.booking.BookingsGroup
import de.zenvevan.utils.UtilsDate

fun ArrayList<BookingsGroup>.getValidBookingsForLocalNotifications(): List<Booking<BookableContent>> {
    return filter { it.date != null }
        .map { it.bookings }
        .flatten()
        .filter { it.state == "confirmed" && it.timeForDisplay != null }
}

fun ArrayList<BookingsGroup>.getValidBookingsForDailyList(): List<Booking<BookableContent>> {
    // Groups without a date are checked as timestamp 0L.
    return filter { UtilsDate.isToday(it.date?.millis ?: 0L) }
        .map { it.bookings }
        .flatten()
        .filter {
            // A missing display time counts as not upcoming, so that booking is dropped.
            val timeForDisplayIsValid = it.timeForDisplay?.isAfterNow ?: false
            it.state == "confirmed" && timeForDisplayIsValid
        }.sortedBy { it.timeForDisplay }
}

/**
 * The non-local return yields the first match in group order and then list order. The trailing let
 * gives null when no booking has the code.
 */
fun ArrayList<BookingsGroup>.getBookingWithCode(bookingCode: String): Booking<BookableContent>? {
    return this.map { it.bookings }
            .forEach { bookingList ->
                bookingList.forEach { booking ->
                    if (booking.code == bookingCode) {
                        return@getBookingWithCode booking
                    }
                }
            }.let { null }
}
