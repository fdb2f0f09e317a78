/*
 * Exercises the bookings screen from first load through a scheduled confirmation reminder. The
 * test opens My bookings, reads each tab's rows through the rows helper, and checks the filter
 * query each tab sends. Loading a confirmed booking with askForConfirmationAt makes the app store
 * a local schedule and queue WorkManager work tagged with the notification's objectId; a reload
 * replaces that work. Running the queued work by hand posts a notification with Yes and No
 * actions, and Yes is followed into a new activity that confirms the booking on the server.
 */
package de.zenvevan.presentation.fragments

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import com.google.android.material.tabs.TabLayout
import de.zenvevan.R
import de.zenvevan.TestServer
import de.zenvevan.data.notifications.LocalScheduledNotification
import de.zenvevan.data.notifications.NotificationPayload
import de.zenvevan.managers.PreferencesManager
import de.zenvevan.presentation.BaseNavigationActivity
import de.zenvevan.services.database.managers.DBLocalScheduledNotification
import de.zenvevan.utils.notification.NotificationUtils
import de.zenvevan.waitUntil
import org.joda.time.DateTime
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

    /** The list loads per tab; a booking that will ask for confirmation gets one request, whose Yes confirms it. */
    @Test
    fun theBookingsItemListsUpcomingBookingsAndATabAsksForItsPeriod() {
        PreferencesManager.instance().userToken = "u1"
        server.answer("GET", "en/v3/navigations/u1", """{"status": "success", "navigations": {"homePage": [],
            "appMenu": [{"id": 4, "type": "bookings", "title": "My bookings"}]}}""")
        // One booking whose askForConfirmationAt lies before its timeForDisplay; the same answer
        // is served for every bookings query, whatever the filter.
        server.answer("GET", "en/v3/users/u1/bookings", """{"status": "success", "bookings": [{"date": "2030-07-01T00:00:00+00:00", "bookings": [
            {"bookable": {"activity": {"id": 7, "title": "Sunrise yoga", "placeName": "Beach"}}, "code": "BK-7",
             "state": "confirmed", "stateForDisplay": "Confirmed", "timeForDisplay": "2030-07-01T07:00:00+00:00",
             "askForConfirmationAt": "2030-06-30T18:00:00+00:00"}]}]}""")

        val host = Robolectric.buildActivity(BaseNavigationActivity::class.java).setup().get()
        val screen = { host.supportFragmentManager.findFragmentById(R.id.content_frame) as? BookingsFragment }
        // tab picks the pager page; the lambda throws if the screen or view is missing, so the
        // wait below only calls it once the adapter exists.
        val list = { tab: Int -> (screen()!!.adapter!!.getItem(tab) as BookingsListFragment).view!!.findViewById<ExpandableListView>(R.id.bookingsExpandableListView) }
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); screen()?.adapter != null && rows(list(0)).isNotEmpty() }
        assertEquals(listOf("Sunrise yoga / Confirmed"), rows(list(0)))
        // The first tab asks for filter=future; the trailing space ends the match right after the
        // query.
        assertEquals(true, server.requests().any { it.startsWith("GET /en/v3/users/u1/bookings?filter=future ") })
        // The confirmed booking that will ask for confirmation gets the request at askForConfirmationAt, through the
        // WorkManager that the app's start set up.
        val request = LocalScheduledNotification(null, NotificationPayload("BK-7", null, null), NotificationUtils.Category.BOOKING_CONFIRMATION)
        // Looked up by tag on each call, since the reload below adds work under the same tag.
        val requests = { WorkManager.getInstance(host).getWorkInfosByTag(request.objectId.toString()).get() }
        waitUntil { DBLocalScheduledNotification().loadAllSchedules(NotificationUtils.Category.BOOKING_CONFIRMATION).isNotEmpty() }
        // single() also requires exactly one schedule across all categories; its fire date must
        // equal the served askForConfirmationAt in milliseconds.
        assertEquals(DateTime.parse("2030-06-30T18:00:00+00:00").millis, DBLocalScheduledNotification().loadAllSchedules().single().fireDate!!.millis)

        host.findViewById<TabLayout>(R.id.bookingsTabs).getTabAt(1)!!.select()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); server.requests().any { it.startsWith("GET /en/v3/users/u1/bookings?filter=cancelled ") } }
        // No answer is registered per filter, so the cancelled tab lists the same booking.
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); rows(list(1)).isNotEmpty() }
        assertEquals(listOf("Sunrise yoga / Confirmed"), rows(list(1)))
        // The reload queues the request anew in place of the first, not beside it.
        waitUntil { requests().size == 2 }
        // Two work items exist but only one may still be ENQUEUED.
        assertEquals(1, requests().count { it.state == WorkInfo.State.ENQUEUED })

        // When its time comes, it asks Yes or No; Yes opens the booking and confirms it.
        WorkManagerImpl.getInstance(host).startWork(requests().single { it.state == WorkInfo.State.ENQUEUED }.id.toString())
        val notifications = shadowOf(host.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil { notifications.allNotifications.isNotEmpty() }
        val actions = notifications.allNotifications.single().actions
        assertEquals(listOf("Yes", "No"), actions.map { it.title.toString() })
        // Registered before Yes is sent, so the confirm request finds its answer.
        server.answer("PUT", "en/v3/users/u1/bookings/BK-7/confirm", """{"status": "success"}""")
        actions[0].actionIntent.send()
        // Robolectric only records the activity the action starts, so the test builds one from
        // that intent to let it handle the confirmation.
        Robolectric.buildActivity(BaseNavigationActivity::class.java, shadowOf(host.application).nextStartedActivity).setup()
        waitUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); server.requests().any { it.startsWith("PUT /en/v3/users/u1/bookings/BK-7/confirm ") } }
    }
}
