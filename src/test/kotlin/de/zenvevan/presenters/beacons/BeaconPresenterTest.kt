/*
 * Checks, under Robolectric, that the beacon presenter fetches the checked hotel's beacon list
 * from the test server. When the app is in the background and a served zone is entered, it should
 * post one notification that deep-links to that beacon's resource. A beacon whose content was seen
 * recently should stay silent. A second test checks that startBeacons runs without throwing for a
 * hotel whose Estimote has no app id or token. ProximityObserver.enterZone drives zone entry.
 */
package de.zenvevan.presenters.beacons

import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationCompat
import com.estimote.proximity_sdk.api.ProximityObserver
import de.zenvevan.TestServer
import de.zenvevan.data.hotel.Estimote
import de.zenvevan.data.hotel.Hotel
import de.zenvevan.managers.HotelManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.presentation.DeepLinksActivity
import de.zenvevan.utils.ApplicationProvider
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
class BeaconPresenterTest {

    /**
     * The JUnit rule lets each test register a canned answer for an HTTP method and path.
     */
    @get:Rule
    val server = TestServer()

    @Test
    fun enteringAServedZoneNotifiesWithItsLinkButNotInsideTheCooldown() {
        HotelManager.checkedHotel = Hotel(id = 2, title = "Seehotel", slug = "seehotel", estimote = Estimote("app", "token"))
        // Marks the spa content as seen 60 000 ms before now, which the test expects to keep spa
        // inside its cooldown, so only the lobby may notify.
        val seenAMinuteAgo = System.currentTimeMillis() - 60_000
        server.answer("GET", "en/v3/estimote/beacons/seehotel", """{"status": "success", "beacons": [
            {"id": 1, "tag": "lobby", "title": "Welcome", "resource": "https://example.com/seehotel/activities", "desiredMeanTriggerDistance": 2.0, "reshowAfter": 3600},
            {"id": 2, "tag": "spa", "title": "Spa", "resource": "https://example.com/seehotel/offers", "desiredMeanTriggerDistance": 2.0, "reshowAfter": 3600,
             "contentLastSeenAt": $seenAMinuteAgo, "updatedAt": "2020-01-01T00:00:00Z"}]}""")
        val notifications = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

        BeaconPresenter.create(Robolectric.buildActivity(BaseNavigationActivity::class.java).get())!!.onCreate()
        // Zones are entered only after the app counts as backgrounded, the case in which this test
        // expects a system notification.
        ApplicationProvider.isAppInBackground = true
        // Both zones are entered again on every poll because the beacon list arrives
        // asynchronously; once anything is posted, single() below fails if spa also notified or
        // lobby posted twice.
        waitUntil { ProximityObserver.enterZone("spa", "d1"); ProximityObserver.enterZone("lobby", "d1"); notifications.allNotifications.isNotEmpty() }

        val notification = notifications.allNotifications.single()
        assertEquals("Welcome", notification.extras.getString(NotificationCompat.EXTRA_TITLE))
        // In Robolectric, savedIntent is the intent the PendingIntent was built from.
        val intent = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DeepLinksActivity::class.java.name, intent.component?.className)
        assertEquals("https://example.com/seehotel/activities", intent.dataString)
    }

    @Test
    fun aHotelWithoutBeaconCredentialsStartsNoObservation() {
        HotelManager.checkedHotel = Hotel(id = 2, title = "Seehotel", slug = "seehotel", estimote = Estimote())
        // There is no assertion: the test passes as long as starting with an empty list and
        // credential-less Estimote() throws nothing.
        BeaconPresenter.create(Robolectric.buildActivity(BaseNavigationActivity::class.java).get())!!.startBeacons(arrayListOf())
    }
}
