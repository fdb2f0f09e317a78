/*
 * Feeds links under the brand's base URL to the deep link activity and inspects the intent it
 * starts next. open builds each link from the brand.base_url system property, launches the
 * activity and polls until an activity start is recorded. The server answers the app config and a
 * check-in for the venue slug that begins each link. The second test hands the returned intent to
 * the main navigation activity together with the programme stubs that screen loads.
 */
package de.zenvevan.presentation

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeepLinksActivityTest {

    @get:Rule
    val server = TestServer()

    @Test
    fun venueLinkChecksInTabLinkOpensTheTabUnknownLinkGoesToStart() {
        PreferencesManager.instance().userToken = "u1"
        // Set together with the token in both tests.
        PreferencesManager.instance().isGATrackingConfirmed = true
        server.answer("GET", "en/v3/apps", """{"status": "success", "brandSlug": "example"}""")
        // The check-in answer names the venue whose slug starts every link below.
        server.answer("POST", "en/v3/users/u1/checkin", """{"status": "success", "hotel": {"id": 7, "title": "Seehotel", "slug": "seehotel"}}""")

        val venue = open("/seehotel")
        // The bare venue link checked the user in at the served hotel and leads to the main
        // navigation.
        assertEquals("seehotel", HotelManager.checkedHotel?.slug)
        assertEquals(BaseNavigationActivity::class.java.name, venue.component?.className)

        val tab = open("/seehotel/activities")
        assertEquals(BaseNavigationActivity::class.java.name, tab.component?.className)
        // The segment after the venue becomes the tab key extra.
        assertEquals("activities", tab.getStringExtra("tab.key"))

        // A path matching no known pattern falls back to the start screen.
        assertEquals(StartScreen::class.java.name, open("/seehotel/nothing/here").component?.className)
    }

    /** A link to an activity opens the main screen on the programme with that activity's details, which settle. */
    @Test
    fun activityLinkOpensItsDetails() {
        PreferencesManager.instance().userToken = "u1"
        PreferencesManager.instance().isGATrackingConfirmed = true
        // Id 7 appears in the link suffix "-7", in base_id and in the activity detail path.
        val golf = """{"id":7,"title":"Golf lesson","type":"activity","start":"2030-07-01T12:00:00+00:00","end":"2030-07-01T13:00:00+00:00"}"""
        server.answer("GET", "en/v3/apps", """{"status": "success", "brandSlug": "example"}""")
        server.answer("POST", "en/v3/users/u1/checkin", """{"status": "success", "hotel": {"id": 7, "title": "Seehotel", "slug": "seehotel"}}""")
        // The app menu has an activities entry, so the main screen has a programme tab to open.
        server.answer("GET", "en/v3/navigations/u1", """{"status":"success","navigations":{"homePage":[],"appMenu":[
            {"id":15,"type":"contact","title":"Contact"},{"id":4,"type":"activities","title":"Programme"}]}}""")
        server.answer("GET", "en/v3/users/u1/activities", """{"status":"success","activities":[{"activity":$golf}]}""")
        server.answer("GET", "en/v3/users/u1/interests", """{"status":"success","interests":[]}""")
        server.answer("GET", "en/v3/users/u1/activity/7", """{"status":"success","activity":$golf}""")

        // visible() attaches the window so the fragments lay out, and the started intent carries
        // the link into the main screen.
        val main = Robolectric.buildActivity(BaseNavigationActivity::class.java, open("/seehotel/activities/activity/golf-lesson-7?base_id=7")).setup().visible().get()
        waitUntil { main.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Golf lesson" }
        // A link without a base id, to an activity that does not recur, opens the same details.
        val plain = Robolectric.buildActivity(BaseNavigationActivity::class.java, open("/seehotel/activities/activity/golf-lesson-7")).setup().visible().get()
        waitUntil { plain.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Golf lesson" }
    }

    private fun open(path: String): Intent {
        val link = Uri.parse(System.getProperty("brand.base_url") + path)
        // setData supplies the link as the intent's URI.
        val intent = Intent(RuntimeEnvironment.getApplication(), DeepLinksActivity::class.java).setData(link)
        val screen = Robolectric.buildActivity(DeepLinksActivity::class.java, intent).setup().get()
        var started: Intent? = null
        // nextStartedActivity removes the recorded start it returns; the lambda keeps polling
        // while it is null and keeps the first one found.
        waitUntil { started = shadowOf(screen).nextStartedActivity; started != null }
        return started!!
    }
}
