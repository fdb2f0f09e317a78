package de.zenvevan.presentation.fragments

import android.os.Looper
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.android.material.tabs.TabLayout
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.utils.notification.NotificationUtils
import de.zenvevan.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BookingsFragmentTest {

    @get:Rule
    val server = TestServer()

    /** The rows of a tab's list as the user reads them: title and state. */
    private fun rows(list: ExpandableListView) = list.expandableListAdapter.let { a ->
        (0 until a.groupCount).flatMap { g ->
            (0 until a.getChildrenCount(g)).map { a.getChildView(g, it, false, null, list) }
                .map { it.findViewById<TextView>(R.id.booking_title).text.toString() + " / " + it.findViewById<TextView>(R.id.booking_state).text }
        }
    }

    @Test
    fun theBookingsItemListsUpcomingBookingsAndATabAsksForItsPeriod() {
        PreferencesManager.instance().userToken = "u1"
        server.answer("GET", "en/v3/navigations/u1", """{"status": "success", "navigations": {"homePage": [],
            "appMenu": [{"id": 4, "type": "bookings", "title": "My bookings"}]}}""")
        server.answer("GET", "en/v3/users/u1/bookings", """{"status": "success", "bookings": [{"date": "2030-07-01T00:00:00+00:00", "bookings": [
            {"bookable": {"activity": {"id": 7, "title": "Sunrise yoga", "placeName": "Beach"}}, "code": "BK-7",
             "state": "confirmed", "stateForDisplay": "Confirmed", "timeForDisplay": "2030-07-01T07:00:00+00:00"}]}]}""")

        val host = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        val screen = { host.supportFragmentManager.findFragmentById(R.id.content_frame) as? BookingsFragment }
        val list = { tab: Int -> (screen()!!.adapter!!.getItem(tab) as BookingsListFragment).view!!.findViewById<ExpandableListView>(R.id.bookingsExpandableListView) }
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); screen()?.adapter != null && rows(list(0)).isNotEmpty() }
        assertEquals(listOf("Sunrise yoga / Confirmed"), rows(list(0)))
        assertEquals(true, server.requests().any { it.startsWith("GET /en/v3/users/u1/bookings?filter=future ") })
        // The confirmed future booking gets its reminder (J31), through the WorkManager that the app's start set up.
        val reminder = LocalScheduledNotification(null, NotificationPayload("BK-7", null, null), NotificationUtils.Category.BOOKING_LOCAL_NOTIFICATION)
        waitUntil { WorkManager.getInstance(host).getWorkInfosByTag(reminder.objectId.toString()).get().any { it.state == WorkInfo.State.ENQUEUED } }

        host.findViewById<TabLayout>(R.id.bookingsTabs).getTabAt(1)!!.select()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); server.requests().any { it.startsWith("GET /en/v3/users/u1/bookings?filter=cancelled ") } }
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); rows(list(1)).isNotEmpty() }
        assertEquals(listOf("Sunrise yoga / Confirmed"), rows(list(1)))
    }
}
