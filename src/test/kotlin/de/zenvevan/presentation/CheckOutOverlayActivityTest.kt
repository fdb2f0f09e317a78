/*
 * Checks that confirming check-out on the overlay posts to the user's checkout endpoint and clears
 * the checked hotel both in memory and in the database. The hotel is put in both places before
 * launch so the overlay can name it.
 */
package de.zenvevan.presentation

import android.widget.Button
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.database.managers.DBHotels
import de.zenvevan.waitUntil
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CheckOutOverlayActivityTest {

    @get:Rule
    val server = TestServer()

    @Test
    fun checkOutClearsTheCheckedHotel() {
        PreferencesManager.instance().userToken = "guest-1"
        val hotel = Hotel(id = 2, title = "Seehotel Zürich")
        DBHotels().updateOrInsertCheckedHotel(hotel)
        // Both stores are set here, and each is expected to be null afterwards.
        HotelManager.checkedHotel = hotel
        // An empty JSON object is enough for the request to complete.
        server.answer("POST", "en/v3/users/guest-1/checkout", "{}")

        // The check-out item of the main navigation starts this overlay.
        val screen = Robolectric.buildActivity(CheckOutOverlayActivity::class.java).setup().get()
        assertTrue(screen.findViewById<TextView>(R.id.check_out_message).text.contains("Seehotel Zürich"))
        screen.findViewById<Button>(R.id.check_out_button).performClick()
        // The overlay finishes after checkout, so waiting on that ensures the clearing has
        // happened.
        waitUntil { screen.isFinishing }

        assertTrue(server.requests().any { it.startsWith("POST /en/v3/users/guest-1/checkout") })
        assertNull(HotelManager.checkedHotel)
        assertNull(DBHotels().checkedHotel)
    }
}
