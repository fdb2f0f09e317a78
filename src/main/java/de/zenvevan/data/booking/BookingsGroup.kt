package de.zenvevan.data.booking

import org.joda.time.DateTime

/**
 * The bookings of one day, as listed under one date.
 */
class BookingsGroup(
    var date: DateTime? = null,
    var bookings: ArrayList<Booking<BookableContent>> = ArrayList()
)
