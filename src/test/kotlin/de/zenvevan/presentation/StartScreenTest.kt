/*
 * Checks the first start without a stored token. After the splash delay, the start screen loads
 * the app info, creates a user, reloads that user by its new token, opens the hotel list with
 * ALL_HOTELS and finishes. The request log confirms the three calls and their order.
 */
package de.zenvevan.presentation

import android.os.Looper
import de.zenvevan.TestServer
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartScreenTest {

    @get:Rule
    val server = TestServer()

    /** A first start without a user: the app info is loaded, a user created and validated, then the hotel list opens. */
    @Test
    fun firstStartCreatesAUserAndOpensTheHotelList() {
        PreferencesManager.instance().userToken = null
        PreferencesManager.instance().isGATrackingConfirmed = true
        server.answer("GET", "en/v3/apps", """{"status": "success", "brandName": "Example Hotels", "showBrandInfo": false, "autocheckin": ""}""")
        // The same body answers both the creation and the show, so the token "guest-1" returned by
        // the creation is the one reloaded.
        val user = """{"status": "success", "user": {"token": "guest-1", "loginProviders": []}}"""
        server.answer("POST", "en/v3/users/new", user)
        server.answer("GET", "en/v3/users/guest-1/show", user)

        val screen = Robolectric.buildActivity(StartScreen::class.java).setup().get()
        // Advances the main looper's clock by SPLASH_SCREEN_TIME, so the delayed step runs without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(StartScreen.SPLASH_SCREEN_TIME))
        // peek leaves the intent in the queue, so nextStartedActivity below still receives it.
        waitUntil { shadowOf(screen).peekNextStartedActivity() != null }

        val next = shadowOf(screen).nextStartedActivity
        assertEquals(ParticipatingHotels::class.java.name, next.component?.className)
        assertEquals("ALL_HOTELS", next.getStringExtra(ParticipatingHotels.SCREEN_TYPE_KEY))
        assertTrue(screen.isFinishing)
        // Each request is cut at " {" and at "?", so only the method and path are compared.
        assertEquals(listOf("GET /en/v3/apps", "POST /en/v3/users/new", "GET /en/v3/users/guest-1/show"),
            server.requests().map { it.substringBefore(" {").substringBefore("?") })
    }
}
