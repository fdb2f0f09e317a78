package de.zenvevan.services.webservice.response;

import de.zenvevan.data.booking.BookableContent;
import de.zenvevan.data.booking.Booking;
import de.zenvevan.data.shoppingCart.BookingTexts;

/**
 * JSON: "booking" (its "bookable" wrapped as {"activity"|"page"|"offer": {...}}) and "texts".
 * The booking is missing from some error answers.
 */
public class BookingResponse extends BaseRestResponse {

    private Booking<BookableContent> booking;
    private BookingTexts texts;

    public Booking<BookableContent> getBooking() {
        return booking;
    }

    public void setBooking(Booking<BookableContent> booking) {
        this.booking = booking;
    }

    public BookingTexts getTexts() {
        return texts;
    }

    public void setTexts(BookingTexts texts) {
        this.texts = texts;
    }
}
