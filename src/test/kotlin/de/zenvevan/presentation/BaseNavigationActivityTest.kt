/*
 * Tests BaseNavigationActivity against a served navigation menu. The first test serves seven
 * appMenu entries and checks that the drawer lists them in served order and in the app font. It
 * then checks that the first entry's ContactFragment is shown and that each entry type opens its
 * target: a browser intent, a fragment in content_frame, or another activity. The second test
 * serves a 503 error and checks that the retry view shows the server's message. It then serves a
 * valid menu and presses retry. Both tests set a guest token, which is the last segment of the
 * navigation path.
 */
package de.zenvevan.presentation

import android.content.Intent
import android.graphics.Typeface
import android.text.Spanned
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.fragments.ActivitiesFragment
import de.zenvevan.presentation.fragments.BookingsFragment
import de.zenvevan.presentation.fragments.ContactFragment
import de.zenvevan.presentation.fragments.OffersFragment
import de.zenvevan.services.database.managers.DBNavigationGroups
import de.zenvevan.utils.customFont.FontLoader
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BaseNavigationActivityTest {

    @get:Rule
    val server = TestServer()

    /** The served menu fills the drawer in order, its first screen opens, and each entry opens its screen, page or activity. */
    @Test
    fun servedMenuFillsTheDrawerAndItsEntriesOpenTheirScreens() {
        // The token is the last path segment of the navigation request answered below.
        PreferencesManager.instance().userToken = "guest-1"
        // Menu item ids are the entries' id values, which performIdentifierAction uses further
        // down.
        server.answer("GET", "en/v3/navigations/guest-1", """{"status": "success", "navigations": {"homePage": [], "appMenu": [
            {"id": 15, "type": "contact", "title": "Contact"},
            {"id": 13, "type": "external_browser", "title": "Ferry timetable", "payload": {"url": "https://ferry.example.org/timetable"}},
            {"id": 3, "type": "offers", "title": "Offers"},
            {"id": 4, "type": "activities", "title": "Programme"},
            {"id": 5, "type": "bookings", "title": "My bookings"},
            {"id": 6, "type": "kids_club", "title": "Kids club"},
            {"id": 18, "type": "checkout", "title": "Check out"}]}}""")

        val screen = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        val menu = screen.findViewById<NavigationView>(R.id.nav_view).menu
        // The menu fills only after the answer is parsed on the main looper; seven is the number
        // of served entries.
        waitUntil { menu.size() == 7 }
        assertEquals(listOf("Contact", "Ferry timetable", "Offers", "Programme", "My bookings", "Kids club", "Check out"),
            (0 until 7).map { menu.getItem(it).title.toString() })
        // Titles are set in the app's font.
        val title = menu.getItem(0).title as Spanned
        // Every metric-affecting span of the title is applied to a blank paint, so the paint ends
        // up with the typeface the spans set.
        val paint = TextPaint().also { p -> title.getSpans(0, title.length, MetricAffectingSpan::class.java).forEach { it.updateDrawState(p) } }
        // That typeface must be the one FontLoader returns for the app's default font key.
        assertEquals(FontLoader.getTypefaceUsingFontKey(screen.getString(R.string.font_default), Typeface.NORMAL), paint.typeface)
        // The lambda reads the fragment again on each call, since it changes after each menu
        // action.
        val shown = { screen.supportFragmentManager.findFragmentById(R.id.content_frame) }
        // Contact is the first served entry, so its fragment is the one that opens first.
        waitUntil { shown() is ContactFragment }

        // An external_browser entry starts ACTION_VIEW with its payload URL instead of showing a
        // fragment.
        menu.performIdentifierAction(13, 0)
        // nextStartedActivity takes the recorded intent off the queue, so each later check sees
        // only the newest start.
        val browser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://ferry.example.org/timetable", browser.dataString)
        // Offers, activities and bookings replace the fragment in content_frame; waitUntil allows
        // for the transactions to commit later.
        for ((id, fragment) in listOf(3 to OffersFragment::class.java, 4 to ActivitiesFragment::class.java, 5 to BookingsFragment::class.java)) {
            menu.performIdentifierAction(id, 0)
            waitUntil { fragment.isInstance(shown()) }
        }
        // The kids_club and checkout entries start activities, which are checked by the class name
        // of the started intent.
        for ((id, activity) in listOf(6 to KidsRegistrationActivity::class.java, 18 to CheckOutOverlayActivity::class.java)) {
            menu.performIdentifierAction(id, 0)
            assertEquals(activity.name, shadowOf(screen).nextStartedActivity.component?.className)
        }
    }

    /** A failed menu load shows the retry view; retry loads the menu again. */
    @Test
    fun failedMenuLoadShowsTheRetryViewAndRetryLoadsTheMenu() {
        PreferencesManager.instance().userToken = "guest-1"
        // With a menu stored by an earlier load the app would show that one offline instead.
        DBNavigationGroups().deleteNavigationGroups()
        // The answer is a 503 with an error body; the body's message becomes the text on the retry
        // view.
        server.answer("GET", "en/v3/navigations/guest-1", """{"status": "error", "message": "Menu unavailable"}""", 503)
        val screen = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        val retry = screen.findViewById<View>(R.id.retry_layout)
        // The retry view appears only once the failure has been handled on the main looper.
        waitUntil { retry.visibility == View.VISIBLE }
        assertEquals("Menu unavailable", screen.findViewById<TextView>(R.id.retryTextView).text.toString())

        // Status 200 is given explicitly because answer writes a status file only when one is
        // passed, and the earlier 503 file would otherwise remain.
        server.answer("GET", "en/v3/navigations/guest-1", """{"status": "success", "navigations": {"homePage": [], "appMenu": [
            {"id": 15, "type": "contact", "title": "Contact"}]}}""", 200)
        screen.findViewById<View>(R.id.retryButton).performClick()
        // A single item means retry loaded the new menu.
        waitUntil { screen.findViewById<NavigationView>(R.id.nav_view).menu.size() == 1 }
        // The retry view is hidden again after the successful load.
        assertEquals(View.GONE, retry.visibility)
    }
}
