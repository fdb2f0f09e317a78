/*
 * Gson fills the bookings field directly by name, so the getter's different name has no effect on
 * parsing.
 */
package de.zenvevan.services.webservice.response;

import java.util.ArrayList;

import de.zenvevan.data.booking.BookingsGroup;

/**
 * JSON: "bookings", the user's bookings grouped by day.
 */
public class BookingsListResponse extends BaseRestResponse {

    private ArrayList<BookingsGroup> bookings;

    public ArrayList<BookingsGroup> getBookingsGroups() {
        return bookings;
    }

    public void setBookings(ArrayList<BookingsGroup> bookings) {
        this.bookings = bookings;
    }
}
