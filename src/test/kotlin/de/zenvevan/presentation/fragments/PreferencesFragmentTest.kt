/*
 * Checks the settings screen opened from an app menu whose first entry is preferences. Its
 * sections come from the checked hotel, the other menu entries and the hotel's enabled locales.
 * The shown helper flattens PreferencesListAdapter into pairs of section title and entry titles.
 * The test waits for the Language entry and compares the whole layout. It then flips the usage
 * statistics switch and checks the stored opt-out, and clicks the pinboard profile entry and
 * checks which activity started.
 */
package de.zenvevan.presentation.fragments

import android.widget.ExpandableListView
import android.widget.Switch
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.data.user.User
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.managers.UserManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.PinboardProfileActivity
import de.zenvevan.presentation.components.adapters.PreferencesListAdapter
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PreferencesFragmentTest {

    @get:Rule
    val server = TestServer()

    /** The settings as the user sees them: each section's title and its entries. */
    private fun shown(adapter: PreferencesListAdapter) = (0 until adapter.groupCount).map { g ->
        adapter.getGroup(g).title to (0 until adapter.getChildrenCount(g)).map { adapter.getChild(g, it).title }
    }

    @Test
    fun settingsFollowTheMenuAndHotelAndTheirEntriesAct() {
        PreferencesManager.instance().userToken = "u1"
        // Starts with tracking allowed, so the usage statistics switch shows checked.
        PreferencesManager.instance().isGATrackingDisabled = false
        UserManager.user = User(token = "u1")
        HotelManager.checkedHotel = Hotel(id = 2, title = "Seehotel", slug = "seehotel", brandSlug = "example")
        server.answer("GET", "en/v3/users/u1/show", """{"status": "success", "user": {"token": "u1"}}""")
        // Two enabled locales, and the Language entry only joins once this answer has loaded.
        server.answer("GET", "en/v3/users/u1/venue", """{"status": "success", "hotel":
            {"id": 2, "title": "Seehotel", "slug": "seehotel", "brandSlug": "example", "enabledLocales": ["en", "de"]}}""")
        // The checkout and pinboard entries reappear as Check out and Pinboard profile in the
        // hotel section.
        server.answer("GET", "en/v3/navigations/u1", """{"status": "success", "navigations": {"homePage": [], "appMenu": [
            {"id": 1, "type": "preferences", "title": "Settings"},
            {"id": 2, "type": "checkout", "title": "Check out"},
            {"id": 3, "type": "pinboard", "title": "Pinboard"}]}}""")

        val host = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        val list = { host.findViewById<ExpandableListView>(R.id.expandableListView) }
        // The nullable cast gives null until the list and its adapter exist.
        val adapter = { list()?.expandableListAdapter as PreferencesListAdapter? }
        // The served hotel has two languages, so the language entry joins once it has loaded.
        waitUntil { adapter()?.let { a -> shown(a).firstOrNull()?.second?.contains("Language") } == true }
        // The first section is titled with the hotel, and the last section has no title.
        assertEquals(listOf(
            "Seehotel" to listOf("Check out", "Pinboard profile", "Language", "Rate the app", "Recommend the app"),
            "Privacy" to listOf("Privacy statement", "Usage statistics"),
            null to listOf("Version")), shown(adapter()!!))

        // Turning usage statistics off stores the opt-out.
        list().measure(0, 0); list().layout(0, 0, 1000, 3000)
        // The list is measured and laid out just above so its rows exist, and the first switch
        // found is the usage statistics one.
        val tracking = list().findViewById<Switch>(R.id.preferences_list_item_check_box)
        assertTrue(tracking.isChecked)
        tracking.performClick()
        // Clicking the switch off stores the opt-out in preferences.
        assertTrue(PreferencesManager.instance().isGATrackingDisabled)
        // Reset, so the stored opt-out does not carry into other tests.
        PreferencesManager.instance().isGATrackingDisabled = false

        // The pinboard profile entry opens the profile screen.
        val position = list().getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 1))
        // The flat position of group 0, child 1 (Pinboard profile) counts the group header rows
        // too.
        list().performItemClick(null, position, 1)
        assertEquals(PinboardProfileActivity::class.java.name, shadowOf(host).nextStartedActivity.component?.className)
    }
}
