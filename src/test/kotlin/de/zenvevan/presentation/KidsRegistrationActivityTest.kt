package de.zenvevan.presentation

import android.widget.Button
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.user.User
import de.zenvevan.data.user.UserHotelStay
import de.zenvevan.data.user.UserStay
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class KidsRegistrationActivityTest {

    @get:Rule
    val server = TestServer()

    private fun openWithValidStay(): KidsRegistrationActivity {
        PreferencesManager.instance().userToken = "tok"
        HotelManager.checkedHotel = Hotel(id = 1, slug = "seaside")
        UserManager.user = User(token = "tok", stays = arrayListOf(
            UserStay(hotelStay = UserHotelStay(slug = "seaside"), kidsClubStayValid = true)))
        return Robolectric.buildActivity(KidsRegistrationActivity::class.java).setup().get()
    }

    private fun RecyclerView.nameAt(position: Int): String {
        measure(0, 0)
        layout(0, 0, 1000, 1000)
        return findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(R.id.name_text_view).text.toString()
    }

    @Test
    fun overviewShowsTheFamilyAndSavingSendsTheConsentFlags() {
        server.answer("GET", "en/v3/kids_club/consent/tok", """{"status": "success", "kidsClub": {
            "kids": [{"id": 3, "name": "Sam"}], "guardians": [{"id": 4, "name": "Alex"}],
            "texts": {"headline": "Kids club", "addGuardian": "Add a guardian"}}}""")
        server.answer("POST", "en/v3/kids_club/consent/tok", """{"status": "success"}""")
        val screen = openWithValidStay()
        val guardians = screen.findViewById<RecyclerView>(R.id.guardians_recycler_view)
        waitUntil { guardians.adapter?.itemCount == 1 }

        assertEquals("Alex", guardians.nameAt(0))
        assertEquals("Sam", screen.findViewById<RecyclerView>(R.id.kids_recycler_view).nameAt(0))
        assertEquals("Add a guardian", screen.findViewById<Button>(R.id.add_guardian_button).text.toString())

        screen.findViewById<Switch>(R.id.responsibilities_switch).isChecked = true
        screen.findViewById<Switch>(R.id.gdpr_kids_switch).isChecked = true
        screen.findViewById<Button>(R.id.save_button).performClick()
        waitUntil { server.requests().any { it.startsWith("POST /en/v3/kids_club/consent/tok") } }
        val sent = server.requests().first { it.startsWith("POST /en/v3/kids_club/consent/tok") }
        listOf("responsibilities=1", "gdpr=0", "gdpr_kids=1").forEach { assertTrue(sent, sent.contains(it)) }
    }
}
