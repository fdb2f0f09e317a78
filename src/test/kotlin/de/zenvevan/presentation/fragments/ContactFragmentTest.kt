/*
 * Puts a ContactFragment into a bare AppCompatActivity with a hotel set on HotelManager, then
 * checks the title, the cells built from the phone number and website, and that the first button
 * starts SimpleMapActivity at the hotel's coordinates.
 */
package de.zenvevan.presentation.fragments

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import de.zenvevan.R
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.hotel.PhoneNumber
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.SimpleMapActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContactFragmentTest {

    @Test
    fun showsTheHotelAndItsMapButtonOpensTheMapAtTheHotel() {
        // Set before the fragment is added, since the assertions expect these values on the first
        // layout.
        HotelManager.checkedHotel = Hotel(id = 1, title = "Hotel Zurich", address1 = "Seestrasse 1", zip = "8002", city = "Zurich",
            latitude = 47.36, longitude = 8.54, website = "https://hotel.example", phoneNumbers = arrayListOf(PhoneNumber("Reception", "+41 44 000 00 00")))
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its views exist for the next lines.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, ContactFragment()).commitNow()

        assertEquals("Hotel Zurich", host.findViewById<TextView>(R.id.titleTextView).text)
        val cells = host.findViewById<LinearLayout>(R.id.details_cells_view).children
        // One cell per phone number, labelled with its name, then one for the website.
        assertEquals(listOf("Reception", "Website"), cells.map { it.findViewById<TextView>(R.id.details_text_view).text.toString() }.toList())

        host.findViewById<ViewGroup>(R.id.detailsButtonsLinearLayout).getChildAt(0).findViewById<View>(R.id.detailsLayout).performClick()
        val intent = shadowOf(host).nextStartedActivity
        // Building SimpleMapActivity from the recorded intent lets its location be read; the 0.0
        // delta demands exact equality.
        val map = Robolectric.buildActivity(SimpleMapActivity::class.java, intent).setup().get()
        assertEquals(47.36, map.location.latitude, 0.0)
        assertEquals(8.54, map.location.longitude, 0.0)
    }
}
