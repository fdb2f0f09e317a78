/*
 * Checks that picking a language on the language switch screen saves its code in preferences,
 * starts BaseNavigationActivity on the PREFERENCES tab and finishes the switch screen. The
 * languages offered come from the checked hotel set before launch.
 */
package de.zenvevan.presentation

import android.content.Intent
import android.widget.ListView
import de.zenvevan.R
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.managers.HotelManager
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LanguageSwitchActivityTest {
    @Test
    fun choosingTheSecondLanguageStoresItAndReopensTheNavigationOnPreferences() {
        // The checked hotel is set before the activity is built because the list is filled from
        // its enabledLocales, "en" and "de".
        HotelManager.checkedHotel = Hotel(id = 2, title = "Seehotel", slug = "seehotel", brandSlug = "example", enabledLocales = arrayListOf("en", "de"))
        val screen = Robolectric.buildActivity(LanguageSwitchActivity::class.java).setup().get()
        val list = screen.findViewById<ListView>(R.id.languages_list_view)
        // Three rows: one header plus the two locales.
        assertEquals(3, list.count)

        // Position 0 is the header, so the second language is at 2.
        shadowOf(list).performItemClick(2)
        var started: Intent? = null
        // The start can come after the click returns, so the loop polls. `also` keeps the intent,
        // because nextStartedActivity takes it off Robolectric's queue.
        waitUntil { shadowOf(screen).nextStartedActivity?.also { started = it } != null }

        assertEquals("de", PreferencesManager.instance().preferenceCustomLanguageIdentifier)
        assertEquals("de.zenvevan.presentation.BaseNavigationActivity", started?.component?.className)
        assertEquals("PREFERENCES", started?.getStringExtra("tab.key"))
        assertTrue(screen.isFinishing)
    }
}
