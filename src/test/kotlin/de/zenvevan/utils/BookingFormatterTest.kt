/*
 * Checks that BookingFormatter.createDetails turns a parsed booking into title and detail rows.
 * Code and state share the first row, and each availability field is formatted by its type. A text
 * field with an empty value gives no row, and the cancellation reason comes last.
 */
package de.zenvevan.utils

import de.zenvevan.services.webservice.response.BookingResponse
import de.zenvevan.services.webservice.volley.GsonVolleyRequest
import org.joda.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BookingFormatterTest {

    @Test
    fun detailRowsFormatTheFieldsAndLeaveOutEmptyOnes() {
        // Using the current year matches the expected day pattern, which prints no year.
        val year = LocalDate.now().year
        // Guests 3.0 is expected as 3; the terms field keeps its placeholder as the row's url with
        // empty details; the note with an empty value gives no row.
        val booking = GsonVolleyRequest.gson().fromJson("""{"status": "success", "booking": {"code": "B-12", "stateForDisplay": "Confirmed",
            "canceledRejectedReason": "Storm warning", "bookable": {"activity": {"id": 5, "title": "Kayak", "availability": {"fields": [
                {"fieldId": "guests", "type": "number", "label": "Guests", "value": 3.0},
                {"fieldId": "terms", "type": "accept_terms", "label": "Terms", "placeholder": "https://example.com/terms"},
                {"fieldId": "note", "type": "text", "label": "Note", "value": ""},
                {"fieldId": "day", "type": "date", "label": "Day", "value": "$year-07-04"}]}}}}}""", BookingResponse::class.java).booking

        val rows = BookingFormatter.createDetails(RuntimeEnvironment.getApplication(), booking)
        // Day and month names depend on the default locale, so the expectation is built with Joda
        // in the same run.
        val day = LocalDate(year, 7, 4).toDateTimeAtStartOfDay().toString("EEEE, dd MMMM")
        assertEquals(listOf("Booking" to "B-12, Confirmed", "Guests" to "3", "Terms" to "", "Day" to day, "Reason for cancellation" to "Storm warning"),
            rows.map { it.title to it.details })
        assertEquals("https://example.com/terms", rows[2].url)
    }
}
