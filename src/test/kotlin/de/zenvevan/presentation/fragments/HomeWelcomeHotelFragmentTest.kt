/*
 * Checks the home screen for a signed-in user with a chosen hotel. BaseNavigationActivity shows
 * the served homePage tiles in the welcome RecyclerView and the extras call to action in the
 * bottom card. Tapping the external_browser tile starts an ACTION_VIEW intent for its payload url.
 * The texts helper flattens every TextView under a view into strings, so tiles are found by their
 * visible text rather than by adapter position.
 */
package de.zenvevan.presentation.fragments

import android.content.Intent
import android.view.View
import android.widget.TextView
import de.zenvevan.presentation.BaseNavigationActivity
import androidx.recyclerview.widget.RecyclerView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.user.User
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeWelcomeHotelFragmentTest {

    @get:Rule
    val server = TestServer()

    @Test
    fun homeShowsTheHotelAndTheServedTilesAndATileOpensItsTarget() {
        // The token, the user and the checked hotel are all set before the activity is built, and
        // u1 is also the last segment of the navigation path.
        PreferencesManager.instance().userToken = "u1"
        UserManager.user = User(token = "u1")
        HotelManager.checkedHotel = Hotel(id = 2, title = "Seehotel", slug = "seehotel", brandSlug = "example")
        // appMenu holds only a home entry, and extras.home_bottom_cta feeds the bottom card
        // without any colour fields.
        server.answer("GET", "en/v3/navigations/u1", """{"status": "success", "navigations": {"appMenu": [{"id": 9, "type": "home", "title": "Home"}], "extras": {"home_bottom_cta": {"id": 3, "type": "activities", "title": "Book a table"}}, "homePage": [
            {"id": 1, "type": "activities", "title": "Activities"},
            {"id": 2, "type": "external_browser", "title": "Ferry timetable", "payload": {"url": "https://ferry.example.org/timetable"}}]}}""")

        // The home item opens the home screen in the main navigation.
        val host = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        // The recycler may be absent or not yet hold the tile, so the let yields null or false and
        // the comparison with true keeps waiting.
        waitUntil { host.findViewById<RecyclerView>(R.id.welcome_recycler_view)?.let { texts(it).contains("Ferry timetable") } == true }
        val list = host.findViewById<RecyclerView>(R.id.welcome_recycler_view)
        // Other TextViews inside the tiles are filtered out, leaving the two served titles in the
        // order they were served.
        assertEquals(listOf("Activities", "Ferry timetable"), texts(list).filter { it in setOf("Activities", "Ferry timetable") })
        // A bottom call to action served without its colours still shows.
        assertEquals("Book a table", host.findViewById<TextView>(R.id.bottom_cta_card_view_text).text.toString())

        // Picks the first attached child whose texts include the ferry title and clicks the item
        // view of the holder at that index, so the tile must already be laid out.
        list.findViewHolderForAdapterPosition((0 until list.childCount).first { texts(list.getChildAt(it)).contains("Ferry timetable") })!!.itemView.performClick()
        // Robolectric records the activities that were started, and nextStartedActivity returns
        // the one this click started.
        val opened = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The intent's data is the payload url unchanged.
        assertEquals("https://ferry.example.org/timetable", opened.dataString)
    }

    /**
     * Recursive and depth first: a TextView yields its own text, a ViewGroup yields the texts of
     * its children in order, and any other view yields nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
