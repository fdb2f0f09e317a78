/*
 * Drives the participating hotels screen against a local TestServer. The list loads from the
 * venues answer, a search narrows it, and tapping a hotel checks in and moves on to navigation. A
 * failed load offers a retry, and without the location permission a card sits above the list.
 * serveHotels runs before each test and clears the stored hotels and the checked hotel, so what
 * the list shows depends only on the served answer.
 */
package de.zenvevan.presentation

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.viewpager.widget.ViewPager
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.HotelManager
import de.zenvevan.services.database.extensions.useTransaction
import io.realm.Realm
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.services.database.managers.DBHotels
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ParticipatingHotelsTest {

    /**
     * Each test gets its own server, whose answers are keyed by HTTP method and path.
     */
    @get:Rule
    val server = TestServer()

    @Before
    fun serveHotels() {
        // The token "guest-1" is part of the check-in path answered in the first test.
        PreferencesManager.instance().userToken = "guest-1"
        HotelManager.checkedHotel = null
        // Stored hotels are deleted inside a Realm transaction, so rows kept from an earlier test
        // cannot show up in the list.
        Realm.getDefaultInstance().useTransaction { DBHotels.deleteHotelsWithoutTransaction(it) }
        // Builds one image object under brand.base_url; for example, image("lake") gives
        // {"twoToOne_L": "<base>/lake.png"}.
        val image = { name: String -> """{"twoToOne_L": "${System.getProperty("brand.base_url")}/$name.png"}""" }
        // One group with two hotels. Only Hotel Zurich has images, and each hotel has a locality
        // the search can match.
        server.answer("GET", "en/v3/venues", """{"status": "success", "hotelsGroups": [{"name": "Example Hotels", "hotels": [
            {"id": 1, "title": "Hotel Zurich", "locality": "Zurich", "images": [${image("lake")}, ${image("pool")}]},
            {"id": 2, "title": "Lake Lodge", "locality": "Geneva"}]}]}""")
    }

    /**
     * The screen type goes in as its enum name string. visible() attaches the window, so clicks
     * work and isShown can be true.
     */
    private fun open(type: ParticipatingHotels.SCREEN_TYPE): ParticipatingHotels {
        val intent = Intent(RuntimeEnvironment.getApplication(), ParticipatingHotels::class.java)
            .putExtra(ParticipatingHotels.SCREEN_TYPE_KEY, type.name)
        return Robolectric.buildActivity(ParticipatingHotels::class.java, intent).setup().visible().get()
    }

    /** The hotel cells as the list shows them. */
    private fun cells(screen: ParticipatingHotels): List<View> {
        // The hotels sit as children of an ExpandableListView, so cells are read through its
        // adapter.
        val list = screen.findViewById<ExpandableListView>(R.id.hotels_list)
        val adapter = list.expandableListAdapter
        // Every child view is built fresh, with a null convertView, so it reflects the adapter's
        // current filtered data. Each child is a row of several cells; rows are flattened and
        // hidden cells are dropped, so a row's unused slots are not counted as hotels.
        return (0 until adapter.groupCount).flatMap { g ->
            (0 until adapter.getChildrenCount(g)).map { adapter.getChildView(g, it, false, null, list) as android.view.ViewGroup }
        }.flatMap { row -> (0 until row.childCount).map { row.getChildAt(it) }.filter { it.visibility == View.VISIBLE } }
    }

    /**
     * For example, after loading this gives ["Hotel Zurich", "Lake Lodge"].
     */
    private fun titles(screen: ParticipatingHotels) = cells(screen).map { it.findViewById<TextView>(R.id.hotel_title).text.toString() }

    @Test
    fun listsTheHotelsFiltersThemAndChecksIn() {
        // The check-in answer returns hotel 1, which later becomes the stored checked hotel.
        server.answer("POST", "en/v3/users/guest-1/checkin", """{"status": "success", "hotel": {"id": 1, "title": "Hotel Zurich"}}""")
        val screen = open(ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS)
        // The load is asynchronous, so the test polls until both hotels show in the served order.
        waitUntil { titles(screen) == listOf("Hotel Zurich", "Lake Lodge") }

        // The search field is the action view of a menu item on the action bar's title toolbar.
        val search = screen.mActionBarConfigurator.titleToolbar.menu.findItem(R.id.action_local_search).actionView as SearchView
        // "Bern" matches neither the titles nor the localities, so the list becomes empty.
        search.setQuery("Bern", false)
        assertEquals(emptyList<String>(), titles(screen))
        // The query "Zürich" is written with an umlaut, yet it still finds the hotel spelled
        // "Zurich".
        search.setQuery("Zürich", false)
        assertEquals(listOf("Hotel Zurich"), titles(screen))

        // Tapping the only remaining cell posts the check-in. The screen finishes after the
        // answer, the stored checked hotel then has id 1, and navigation starts.
        cells(screen)[0].performClick()
        waitUntil { screen.isFinishing }
        assertEquals(1L, DBHotels().checkedHotel?.id)
        assertEquals(BaseNavigationActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }

    /** A failed load shows the retry toast; its button loads the list again. */
    @Test
    fun aFailedLoadOffersARetryThatLoadsTheListAgain() {
        // Keeps the venues body that serveHotels stored, so it can be served again after the
        // failure.
        val served = java.io.File(server.data, "GET/en/v3/venues.json").readText()
        // A 503 answer whose body has no success status makes the load fail.
        server.answer("GET", "en/v3/venues", """{"message": "down"}""", 503)
        val screen = open(ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS)
        val retry = ArrayList<View>()
        // findViewsWithText fills the retry list. The loop polls until the toast's "Try again"
        // button appears under the decor view.
        waitUntil { screen.window.decorView.findViewsWithText(retry, "Try again", View.FIND_VIEWS_WITH_TEXT); retry.isNotEmpty() }
        assertEquals(emptyList<String>(), titles(screen))

        // The working answer is restored before the tap, so the reload that the button triggers
        // succeeds.
        server.answer("GET", "en/v3/venues", served, 200)
        retry[0].performClick()
        waitUntil { titles(screen) == listOf("Hotel Zurich", "Lake Lodge") }
    }

    /** Without the location permission the list shows the location card above the hotels; a tap explains the permission. */
    @Test
    fun locationCardShowsAboveTheListAndOpensItsExplanation() {
        val screen = open(ParticipatingHotels.SCREEN_TYPE.ALL_HOTELS)
        // The card is checked only after the list has loaded.
        waitUntil { titles(screen).isNotEmpty() }
        // The card is the first child of the permission_card_view container.
        val card = screen.findViewById<android.view.ViewGroup>(R.id.permission_card_view).getChildAt(0)
        // isShown is true only for an attached, visible view, which open provides.
        assertTrue(card.isShown)
        assertEquals("Location", card.findViewById<TextView>(R.id.permission_description).text.toString())
        card.performClick()
        assertEquals(PermissionDetailsActivity::class.java.name, shadowOf(screen).nextStartedActivity.component?.className)
    }
}
