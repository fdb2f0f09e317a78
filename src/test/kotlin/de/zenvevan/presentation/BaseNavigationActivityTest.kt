package de.zenvevan.presentation

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.google.android.material.navigation.NavigationView
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.fragments.ContactFragment
import de.zenvevan.services.database.managers.DBNavigationGroups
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

    /** The served menu fills the drawer in order, its first screen opens, and a browser entry opens its page. */
    @Test
    fun servedMenuFillsTheDrawerAndItsEntriesOpenTheirScreens() {
        PreferencesManager.instance().userToken = "guest-1"
        server.answer("GET", "en/v3/navigations/guest-1", """{"status": "success", "navigations": {"homePage": [], "appMenu": [
            {"id": 15, "type": "contact", "title": "Contact"},
            {"id": 13, "type": "external_browser", "title": "Ferry timetable", "payload": {"url": "https://ferry.example.org/timetable"}},
            {"id": 18, "type": "checkout", "title": "Check out"}]}}""")

        val screen = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        val menu = screen.findViewById<NavigationView>(R.id.nav_view).menu
        waitUntil { menu.size() == 3 }
        assertEquals(listOf("Contact", "Ferry timetable", "Check out"), (0 until 3).map { menu.getItem(it).title.toString() })
        waitUntil { screen.supportFragmentManager.findFragmentById(R.id.content_frame) is ContactFragment }

        menu.performIdentifierAction(13, 0)
        val browser = shadowOf(screen).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals("https://ferry.example.org/timetable", browser.dataString)
    }

    /** A failed menu load shows the retry view; retry loads the menu again. */
    @Test
    fun failedMenuLoadShowsTheRetryViewAndRetryLoadsTheMenu() {
        PreferencesManager.instance().userToken = "guest-1"
        // With a menu stored by an earlier load the app would show that one offline instead.
        DBNavigationGroups().deleteNavigationGroups()
        server.answer("GET", "en/v3/navigations/guest-1", """{"status": "error", "message": "Menu unavailable"}""", 503)
        val screen = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        val retry = screen.findViewById<View>(R.id.retry_layout)
        waitUntil { retry.visibility == View.VISIBLE }
        assertEquals("Menu unavailable", screen.findViewById<TextView>(R.id.retryTextView).text.toString())

        server.answer("GET", "en/v3/navigations/guest-1", """{"status": "success", "navigations": {"homePage": [], "appMenu": [
            {"id": 15, "type": "contact", "title": "Contact"}]}}""", 200)
        screen.findViewById<View>(R.id.retryButton).performClick()
        waitUntil { screen.findViewById<NavigationView>(R.id.nav_view).menu.size() == 1 }
        assertEquals(View.GONE, retry.visibility)
    }
}
